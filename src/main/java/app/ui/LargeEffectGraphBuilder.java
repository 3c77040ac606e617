/*
 * Builds and starts a longer, layered effect sequence, finishing like EffectGraphBuilder with
 * bind, schedule and onBuilt. build() nests NodeBlend.blend and NodeUtil.combineNodes calls around
 * one ActorBuilder chain, so the expression reads from the innermost chain outward.
 */
package app.ui;

/**
 * Setup and teardown steps come in pairs: fadeStep 4 goes 0 to 1 at the start and 1 to 0 at the
 * end, flag 18 is set true then false, toggle 16 goes to 1 then 0, visibility of 0 and 1 is
 * cleared early and set again before the last group, and the two tintStep 16 calls swap 0.0F and
 * 0.5F.
 */
public final class LargeEffectGraphBuilder extends Scene {

    public LargeEffectGraphBuilder(Unit3 context) {
        super(context);
    }

    /**
     * After the first two blends gain a tint and toggle and close their groups, next().delay(3.8F)
     * starts a group that fades 3 from 1 to 0, waves and adds frame 2; it is blended with frame 0
     * at 4.2F, gains frame 1, then is combined with fadeStep 3 from 0 to 1 and with the closing
     * tintStep.
     */
    @Override
    public Scene build() {
        // Innermost first: groups play sound 1976, pause, open, run fadeStep 4, set flag 18, make
        // 2 visible and 0 and 1 hidden, then preload 718; that chain is blended with frame 3 of
        // 718 at 0.4F, gains the timed sounds 1426, 1439, 1413 and 1507, two timed steps, a pulse
        // and frame 5, and is blended with frame 4 at 1.0F.
        this.graph = NodeUtil.combineNodes(
                NodeUtil.combineNodes(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                        NodeBlend.blend(
                                                ActorBuilder.create().group()
                                                        .add(soundStep((byte) 2, (short) 1976, 1, 16, 500.0F, 0.9921875F, audioTarget))
                                                        .addAction(pauseStep(24))
                                                        .add(openStep(1, 0.4F))
                                                        .end().group()
                                                        .add(fadeStep(4, 0, 0.0F, 1.0F, 0.075F))
                                                        .addAction(flagStep(18, true))
                                                        .end().group()
                                                        .addAction(visibilityStep(2, true))
                                                        .addAction(visibilityStep(0, false))
                                                        .addAction(visibilityStep(1, false))
                                                        .addAction(preloadStep(718))
                                                , frameStep(-1, 718, 3, 11, 8, 0.5F)
                                                , 0.4F)
                                                .add(soundStep((byte) 2, (short) 1426, 1, 16, 0.0F, 0.78125F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 2, 16, 133.33333F, 0.8203125F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 1, 16, 266.66666F, 0.9375F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 2, 16, 400.0F, 0.78125F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 1, 16, 583.3333F, 0.7421875F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 2, 16, 666.6667F, 0.859375F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 1, 16, 800.0F, 0.78125F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 2, 16, 933.3333F, 0.9921875F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1426, 1, 16, 1166.6666F, 0.9921875F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1439, 0, 16, 666.6667F, 0.9921875F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1439, 1, 16, 1333.3334F, 0.9921875F, audioTarget))
                                                .add(timedStep(0, 0, 656.0F, 1600.0F))
                                                .add(timedStep(1, 0, 1296.0F, 2240.0F))
                                                .add(soundStep((byte) 2, (short) 1413, 1, 16, 3333.3333F, 0.9921875F, audioTarget))
                                                .add(soundStep((byte) 2, (short) 1507, 2, 16, 3166.6667F, 0.9921875F, audioTarget))
                                                .add(pulseStep(2, 0, 8, 0.032F))
                                                .add(frameStep(-1, 718, 5, 11, 8, 0.25F))
                                        , frameStep(-1, 718, 4, 11, 8, 0.25F)
                                        , 1.0F
                                )
                                        .add(tintStep(16, 1.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(31)))
                                        .add(toggleStep(16, 1))
                                        .end().end()
                                        .next().delay(3.8F).group()
                                        .add(fadeStep(3, 0, 1.0F, 0.0F, 0.075F))
                                        .add(waveStep(16, 2, 6, 0.0F, 0.064F, 0.100097656F, -0.100097656F))
                                        .add(frameStep(-1, 718, 2, 11, 8, 0.5F))
                                , frameStep(-1, 718, 0, 11, 8, 0.5F)
                                , 4.2F
                        )
                                .add(frameStep(-1, 718, 1, 11, 8, 0.5F))
                        , fadeStep(3, 0, 0.0F, 1.0F, 0.075F)
                )
                , tintStep(16, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(31))
        ).addAction(visibilityStep(1, true))
                .addAction(visibilityStep(0, true))
                .end().group()
                .add(fadeStep(4, 0, 1.0F, 0.0F, 0.075F))
                .add(toggleStep(16, 0))
                .addAction(flagStep(18, false))
                .add(closeStep(0.4F))
                .end().group().end();
        this.graph.bind(Director.current);
        Director.schedule(this.graph);
        onBuilt();
        return this;
    }
}
