/*
 * Builds and shows a unit's charge effect as a scene tree, and keeps the charge state in the
 * unit's byte counter. The first start() builds a short pulse-and-flame tree. Later starts only
 * count. build() assembles the full release tree and resets the counter to zero, so the next
 * start() builds afresh. Both paths attach the new root to Director.defaultBatch and push it as a
 * scene. Both return this so calls can be chained.
 */
package app.ui;

public final class ChargeEffect extends Scene {
    public ChargeEffect(Unit3 unit) {
        super(unit);
    }

    /**
     * A counter of zero or less means no charge tree is showing, so one is built and the counter
     * set to 1. A positive counter means one is already pushed, so nothing new is shown.
     */
    @Override
    public final Scene start() {
        Unit3 unit;
        byte counter;
        if ((counter = super.unit.counter) > 0) {
            // Already charging: only count the repeated start.
            unit = super.unit;
            ++counter;
            unit.counter = counter;
        } else {
            // The tree is built inside out. A builder holds a pulse, two displays for the unit,
            // two scale steps, a fade, and color 511 in its slot. It is blended with flame 0 at
            // 0.2 and combined with flame 1, then a coin step is added and the groups are closed.
            super.root = NodeUtil.combineNodes(
                    NodeBlend.blend(
                            ActorBuilder.create().open()
                                    .add(super.makePulse(0, 0.4F))
                                    .close()
                                    .open()
                                    .add(super.makeDisplay((byte)2, (short)1407, 2, 14, 500.0F, 0.9375F, super.unit))
                                    .add(super.makeDisplay((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, super.unit))
                                    .add(super.makeScale(2, 0, 0.0F, 1120.0F))
                                    .add(super.makeScale(2, 1, 800.0F, 480.0F))
                                    .add(super.makeFade(14, 3))
                                    .setSlot(super.makeColor(511)),
                            super.makeFlame(-1, 511, 0, 9, 8, 0.5F),
                            0.2F
                    ),
                    super.makeFlame(-1, 511, 1, 9, 8, 0.5F)
            )
                            .add(super.makeCoin(0.4F))
                            .close()
                            .open()
                            .close();
            // Attaching to the shared default batch comes before pushing, the same order build()
            // uses.
            super.root.attach(Director.defaultBatch);
            Director.pushScene(super.root);
            // A counter of 1 sends every later start() down the counting branch until build()
            // resets it.
            super.unit.counter = 1;
        }

        return this;
    }

    /**
     * Replaces whatever root start() set with a new tree. Two blends, at 0.4 and 0.2, wrap flames
     * 0, 1 and 2, and a long run of timed displays, scales and flames follows.
     */
    @Override
    public final Scene build() {
        super.root = NodeBlend.blend(
                NodeBlend.blend(
                        ActorBuilder.create().open()
                                .add(super.makePulse(1, 0.4F))
                                .close()
                                .open()
                                .add(super.makeDisplay((byte)2, (short)1407, 2, 16, 0.0F, 0.9375F, super.unit))
                                .add(super.makeDisplay((byte)2, (short)1376, 2, 16, 666.6667F, 0.0F, super.unit))
                                .add(super.makeDisplay((byte)2, (short)1705, 1, 16, 500.0F, 0.9375F, super.unit))
                                .add(super.makeScale(2, 0, 0.0F, 480.0F))
                                .setSlot(super.makeColor(512))
                                .setSlot(super.makeColor(256)),
                        super.makeFlame(-1, 512, 0, 11, 8, 0.25F),
                        0.4F
                )
                        .add(super.makeLight(16, 2, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F))
                        .add(super.makeFlame(-1, 512, 1, 11, 8, 0.5F)),
                super.makeFlame(-1, 512, 2, 11, 8, 0.5F),
                0.2F
        )
                .add(super.makeDisplay((byte)2, (short)1475, 2, 16, 0.0F, 0.703125F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1475, 2, 16, 666.6667F, 0.703125F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1475, 2, 16, 833.3333F, 0.703125F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1475, 2, 16, 1166.6666F, 0.703125F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1475, 2, 16, 1333.3334F, 0.703125F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1416, 1, 16, 0.0F, 0.9765625F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1418, 3, 16, 0.0F, 0.9921875F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1376, 2, 16, 1833.3334F, 0.0F, super.unit))
                .add(super.makeDisplay((byte)2, (short)1376, 3, 16, 1833.3334F, 0.0F, super.unit))
                .add(super.makeScale(3, 1, 1280.0F, 320.0F))
                .add(super.makeScale(2, 1, 960.0F, 800.0F))
                .add(super.makeScale(1, 1, 960.0F, 800.0F))
                .add(super.makeFlame(-1, 256, 0, 11, 8, 0.0F))
                .add(super.makeFlame(-1, 256, 1, 11, 8, 0.0F))
                .add(super.makeFlame(-1, 256, 1, 11, 8, 0.0F))
                .close()
                .add(super.makeCoin(0.4F))
                .close()
                .close()
                .close()
                .close()
                .open()
                .add(super.makeFade(14, 4))
                .close()
                .open()
                .close();
        super.root.attach(Director.defaultBatch);
        Director.pushScene(super.root);
        // Zero makes the next start() build a new charge tree instead of only counting.
        super.unit.counter = 0;
        // initialize() runs only after the root has been attached and pushed.
        super.initialize();
        return this;
    }

    /** The darkening of NPC 230 after it charges: reset sets it to 2, and each drawn frame takes half the frame's time off. */
    public static float y;
}
