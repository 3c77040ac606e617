/*
 * Builds the poison effect for the unit as a single scene tree, then attaches it to
 * Director.defaultBatch, pushes it and initializes the scene. Each build() replaces the previous
 * root.
 */
package app.ui;

public final class PoisonEffect extends Scene {
    public PoisonEffect(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // Inside out: a builder holds a pulse, color 243, flames 0 and 1, ring 1, three timed
        // displays and two scale steps. It is blended at 0.6 with a further scale and given two
        // hazes of color 21440, one fading 0 to 0.5 and one back. It is then combined with a light
        // and finished with a coin step and ring 0.
        super.root = NodeUtil.combineNodes(
                NodeBlend.blend(
                        ActorBuilder.create().open()
                                .add(super.makePulse(1, 0.4F))
                                .close()
                                .open()
                                .setSlot(super.makeColor(243))
                                .add(super.makeFlame(-1, 243, 0, 11, 8, 0.75F))
                                .add(super.makeFlame(-1, 243, 1, 11, 8, 0.75F))
                                .add(super.makeRing(16, 1))
                                .add(super.makeDisplay((byte)2, (short)1718, 2, 16, 0.0F, 0.8984375F, super.unit))
                                .add(super.makeDisplay((byte)2, (short)1463, 1, 16, 666.6667F, 0.78125F, super.unit))
                                .add(super.makeDisplay((byte)2, (short)1376, 1, 16, 2166.6667F, 0.0F, super.unit))
                                .add(super.makeScale(1, 0, 640.0F, 1440.0F))
                                .add(super.makeScale(1, 1, 560.0F, 320.0F)),
                        super.makeScale(1, 1, 1440.0F, 640.0F),
                        0.6F
                )
                        .add(super.makeHaze(16, 3.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(21440)))
                        .add(super.makeHaze(16, 3.25F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(21440))),
                super.makeLight(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)
        )
                .add(super.makeCoin(0.4F))
                .add(super.makeRing(16, 0))
                .close()
                .open()
                .close();
        super.root.attach(Director.defaultBatch);
        Director.pushScene(super.root);
        super.initialize();
        return this;
    }
}
