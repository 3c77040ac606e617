/*
 * Builds the heavy-attack effect for the unit as one scene tree, attaches it to
 * Director.defaultBatch, pushes it and initializes the scene. Each call to build() replaces the
 * root with a fresh tree.
 */
package app.ui;

public final class HeavyAttackEffect extends Scene {
    public HeavyAttackEffect(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // Four blends nest from the inside out, weighted 0.3, 0.6, 0.9 and 1.3, and each adds one
        // flame of color 684: flames 1, 2, 0, then 9. The result is combined with flame 9 again.
        // The innermost builder turns region 18 on, sets color 684 and adds a pulse. It also adds
        // display pairs for the unit at 0, 466.67 and 916.67, plus two flames. A haze fading 0 to
        // 0.625 sits in the middle. The reverse haze, a coin step, region 18 off and ring 0 come
        // last.
        super.root = NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                        NodeBlend.blend(
                                                ActorBuilder.create().open()
                                                        .setSlot(super.makeRegion(18, true))
                                                        .setSlot(super.makeColor(684))
                                                        .add(super.makePulse(1, 0.25F))
                                                        .add(super.makeDisplay((byte)2, (short)1489, 1, 16, 0.0F, 0.9921875F, super.unit))
                                                        .add(super.makeDisplay((byte)2, (short)1805, 2, 16, 0.0F, 0.9921875F, super.unit))
                                                        .add(super.makeDisplay((byte)2, (short)1489, 1, 16, 466.66666F, 0.9921875F, super.unit))
                                                        .add(super.makeDisplay((byte)2, (short)1805, 2, 16, 466.66666F, 0.9921875F, super.unit))
                                                        .add(super.makeDisplay((byte)2, (short)1489, 1, 16, 916.6667F, 0.9921875F, super.unit))
                                                        .add(super.makeDisplay((byte)2, (short)1805, 2, 16, 916.6667F, 0.9921875F, super.unit))
                                                        .add(super.makeFlame(-1, 684, 4, 11, 8, 0.25F))
                                                        .add(super.makeFlame(-1, 684, 7, 11, 8, 0.125F)),
                                                super.makeFlame(-1, 684, 1, 11, 8, 0.25F),
                                                0.3F
                                        )
                                                .add(super.makeFlame(-1, 684, 5, 11, 8, 0.25F))
                                                .add(super.makeFlame(-1, 684, 8, 11, 8, 0.125F)),
                                        super.makeFlame(-1, 684, 2, 11, 8, 0.25F),
                                        0.6F
                                )
                                        .add(super.makeRing(16, 1))
                                        .add(super.makeLight(16, 2, 6, 0.016F, 0.032F, 0.30004883F, -0.100097656F))
                                        .add(super.makeHaze(16, 0.75F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31)))
                                        .add(super.makeFlame(-1, 684, 3, 11, 8, 0.25F))
                                        .add(super.makeFlame(-1, 684, 6, 11, 8, 0.125F)),
                                super.makeFlame(-1, 684, 0, 11, 8, 0.25F),
                                0.9F
                        ),
                        super.makeFlame(-1, 684, 9, 11, 8, 0.5F),
                        1.3F
                ),
                super.makeFlame(-1, 684, 9, 11, 8, 0.5F)
        )
                .add(super.makeHaze(16, 0.75F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
                .add(super.makeCoin(0.4F))
                .setSlot(super.makeRegion(18, false))
                .add(super.makeRing(16, 0))
                .close()
                .open()
                .close();
        // Attach, push, then initialize, in the same order as the other effects built here.
        super.root.attach(Director.defaultBatch);
        Director.pushScene(super.root);
        super.initialize();
        return this;
    }
}
