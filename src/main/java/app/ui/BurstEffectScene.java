/*
 * Plays a one-shot burst effect built around sprite 461. buildScene chains a phase of sounds,
 * particles, tints and a fade with a delayed second phase. It then stores the chain as the scene
 * root, adds it to the audio manager, registers it with the audio hub and starts the scene.
 */
package app.ui;

public final class BurstEffectScene extends Scene {
    public BurstEffectScene(final Unit3 context) {
        super(context);
    }
    
    @Override
    public Scene buildScene() {
        // In the first phase, the tints on 14 and 16 and the fade go from 0.0 to 0.75. After a 0.6
        // delay, sound 1475 plays five times at offsets spaced 166.67 apart, alternating channels
        // 1 and 2. Target 16 is toggled on and jittered, the tints and fade run from 0.75 back to
        // 0.0, and after another 0.6 delay 16 is toggled off.
        final ActorBuilder actorBuilder = this.root = NodeUtil.combineNodes(ChainHelper.createChain(0.6f).add(sound((byte) 2, (short) 1504, 1, 14, 0.0f, 0.9375f, sounds)).add(sound((byte) 2, (short) 1505, 2, 14, 1166.6666f, 0.9375f, sounds)).addMain(sprite(461)).add(particles(-1, 461, 2, 9, 8, 0.4f)).add(particles(-1, 461, 3, 9, 8, 0.4f)).add(particles(-1, 461, 4, 9, 8, 0.4f)).add(particles(-1, 461, 1, 9, 8, 0.4f)).add(tint(14, 1.0f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(32767))).add(tint(16, 1.0f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(32767))).add(fade(4, 32767, 0.0f, 0.75f, 0.1f)).end().begin().delay(0.6f).end().begin().add(sound((byte) 2, (short) 1475, 1, 16, 0.0f, 0.8984375f, sounds)).add(sound((byte) 2, (short) 1475, 2, 16, 166.66667f, 0.8984375f, sounds)).add(sound((byte) 2, (short) 1475, 1, 16, 333.33334f, 0.8984375f, sounds)).add(sound((byte) 2, (short) 1475, 2, 16, 500.0f, 0.8984375f, sounds)).add(sound((byte) 2, (short) 1475, 1, 16, 666.6667f, 0.8984375f, sounds)).add(toggle(16, 1)).add(jitter(16, 2, 10, 0.0f, 0.048f, 0.8000488f, 0.0f)), particles(-1, 461, 0, 11, 8, 0.4f)).add(tint(14, 1.0f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(32767))).add(tint(16, 1.0f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(32767))).add(fade(4, 32767, 0.75f, 0.0f, 0.1f)).delay(0.6f).add(toggle(16, 0)).end().begin().end();
        actorBuilder.addToManager(this.audioHub.audio);
        this.audioHub.register(this.root);
        this.start();
        return this;
    }
}
