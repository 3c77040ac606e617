/*
 * Supplies a scene whose build step assembles a looping effect chain for its actor. It stores the
 * chain as the scene's animation and hands it to the global Director.
 */
package app.ui;

public final class MenuScene2 extends Scene {
    public MenuScene2(Unit3 actor) {
        super(actor);
    }

    @Override
    public Scene build() {
        // The chain plays sounds and three rotations of sprite 467, waits and sets state 1. It
        // blends in a frame animation at 0.8, then adds tint, shake, jitter and timed sounds.
        // Finally it tints again, waits 0.4 and sets state back to 0; repeat() loops the whole
        // sequence.
        ActorBuilder node = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6f).add(soundEffect((byte) 2, (short) 1457, 1, 16, 0.0f, 0.5078125f, soundEmitter)).add(soundEffect((byte) 2, (short) 1358, 2, 16, 0.0f, 0.703125f, soundEmitter)).withSprite(spriteRef(467)).add(rotateEffect(467, 0, 9, 11, 0.5f, 360.0f)).add(rotateEffect(467, 1, 9, 11, 0.5f, 360.0f)).add(rotateEffect(467, 2, 9, 11, 0.5f, 360.0f)).add(waitEffect(1, 0.5f)).add(stateEffect(16, 1)), frameAnimation(-1, 467, 3, 11, 8, 0.5f), 0.8f).add(tintEffect(16, 0.75f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(32767))).add(shakeEffect(16, 2, 1, 0.016f, 0.064f, 0.19995117f, -0.19995117f)).add(jitterEffect(16, 2, 6, 0.016f, 0.016f, 0.5f, 0.0f)).add(soundEffect((byte) 2, (short) 1505, 1, 16, 0.0f, 0.9375f, soundEmitter)).add(soundEffect((byte) 2, (short) 1719, 2, 16, 33.333332f, 0.859375f, soundEmitter)).add(soundEffect((byte) 2, (short) 1719, 2, 16, 166.66667f, 0.9921875f, soundEmitter)), soundEffect((byte) 2, (short) 1719, 2, 16, 233.33333f, 0.625f, soundEmitter)).add(tintEffect(16, 0.75f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(32767))).add(delayEffect(0.4f)).add(stateEffect(16, 0)).finish().repeat().finish();
        animation = node;
        // The node is bound to the stage and registered before refresh() runs; build returns this
        // so calls can be chained.
        node.bindTo(Director.stage);
        Director.register(animation);
        refresh();
        return this;
    }
}
