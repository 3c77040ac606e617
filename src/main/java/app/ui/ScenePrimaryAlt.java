/*
 * Builds and starts a short flash animation for sprite 484. It runs a fade and a toggle, then
 * three staggered sound cues, then two flash cues joined by NodeUtil.combineNodes, followed by a
 * delay and a closing toggle. The tree is stored in animation, attached under Director.root,
 * registered with Director and started, and build() returns this.
 */
package app.ui;

public final class ScenePrimaryAlt extends Scene {
    public ScenePrimaryAlt(Unit3 context) {
        super(context);
    }

    @Override
    public final Scene build() {
        ActorBuilder chain = ActorBuilder.create();

        // The three sound cues differ only in their fifth argument: 0, 416.67 and 833.33.
        ActorBuilder intro = chain.open()
                .add(fadeCue(0, 0.4f))
                .add(toggleCue(14, 1))
                .close()
                .open()
                .add(soundCue((byte) 2, (short) 1508, 1, 14, 0.0f, 0.9375f, soundContext))
                .add(soundCue((byte) 2, (short) 1508, 2, 14, 416.66666f, 0.9375f, soundContext))
                .add(soundCue((byte) 2, (short) 1508, 2, 14, 833.3333f, 0.9375f, soundContext))
                .withSprite(spriteRef(484))
                .add(flashCue(-1, 484, 0, 9, 8, 0.25f));

        animation = NodeUtil.combineNodes(
                intro,
                flashCue(-1, 484, 1, 9, 8, 0.25f))
                .add(delayCue(0.4f))
                .add(toggleCue(14, 0))
                .close()
                .open()
                .close();
        animation.attachTo(Director.root);
        Director.register(animation);
        start();
        return this;
    }
}
