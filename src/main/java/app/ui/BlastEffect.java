/*
 * Builds one timed effect chain, attaches it to Director's mixer, registers it and starts the
 * scene, returning itself from build.
 */
package app.ui;

public final class BlastEffect extends Scene {
    @Override
    public final Scene build() {
        ActorBuilder effects = ActorBuilder.create();
        // After a 0.6 delay, layers 14 and 16 are set to 1 and a fade from 0 to 0.75 is blended in
        // at 0.6. Sound 1421 plays eight times, 83.33 apart from 0 to 583.33, with the third
        // argument alternating between 1 and 2, and sound 1708 follows at 716.67. A move and tint
        // on 14 get a tint on 16 blended in at 1.2. A shake and the reverse tints follow at 1.8,
        // then a fade from 0.75 to 0 and both layers set back to 0.
        effects = NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(effects.begin().delay(0.6F).add(layerState(14, 1)).add(layerState(16, 1)), fade(4, 0, 0.0F, 0.75F, 0.05F), 0.6F).add(playSound((byte) 2, (short) 1421, 1, 14, 0.0F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 2, 14, 83.333336F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 1, 14, 166.66667F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 2, 14, 250.0F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 1, 14, 333.33334F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 2, 14, 416.66666F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 1, 14, 500.0F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1421, 2, 14, 583.3333F, 0.8984375F, soundBank)).add(playSound((byte) 2, (short) 1708, 1, 14, 716.6667F, 0.9375F, soundBank)).add(move(14, 2, 24, 0.0F, 0.016F, -2.5F, 0.0F)).add(tint(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))), tint(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767)), 1.2F).add(shake(14, 3, 1, 0.016F, 0.048F, 0.19995117F, -0.39990234F)).add(tint(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))).delay(0.6F), tint(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767)), 1.8F).add(fade(4, 0, 0.75F, 0.0F, 0.05F)).add(layerState(14, 0)).add(layerState(16, 0)).end().end().end().begin().delay(0.6F).end().begin().end();
        this.activeChain = effects;
        effects.attach(Director.mixer);
        Director.register(this.activeChain);
        this.start();
        return this;
    }

    public BlastEffect(Unit3 config) {
        super(config);
    }
}
