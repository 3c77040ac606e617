/*
 * Builds and starts a one-shot scene from nested NodeUtil.combineNodes calls. The innermost pair
 * runs a fade-out alongside fadeLayer on layer 4. A run of timed sounds follows, then layer 16 is
 * switched on, effect 168 is loaded with three of its parts, and a tint is applied to layer 16.
 * All of this is combined with moveLayer on layer 14. Afterwards the scene fades back in and
 * switches layer 16 off; a last parallel group reverses the tint, and the outermost combine
 * reverses the layer-4 fade.
 */
package app.ui;

/**
 * Like ShrineQuest, it leaves isSkippable to Scene; unlike BellQuest and ShrineQuest, it joins
 * steps only with combineNodes and never with NodeBlend.blend.
 */
public final class TrainingQuest extends Scene {

    /**
     * Passes the unit to Scene; nothing is assembled until build.
     */
    public TrainingQuest(Unit3 unit) {

        super(unit);
    }

    /**
     * Sound 1421 plays at 0.0 and sound 1424 at 166.66667. Sound 1700 then plays three times at
     * 333.33334, 500 and 666.6667, a step of about 166.67, with the last copy using 0.9375 where
     * the others use 0.9765625. Sound 1719 repeats at 666.6667, 750 and 833.3333, a step of about
     * 83.33, each with 0.234375. Effect 168 is loaded with then before parts 0, 1 and 2 are added,
     * each with 11, 8 and 0.5.
     */
    @Override public final Scene build() {

        // Opening changes are undone later: fadeOut(1, 0.4) by fadeIn(0.4), and setLayer(16, 1) by
        // setLayer(16, 0). The layer-16 tint is undone by a copy with 0.0 and 0.75 swapped in the
        // new parallel group, and the layer-4 fadeLayer by a copy with 0.0 and 0.75 swapped as the
        // outermost second input. Both fadeLayer calls share 21140 and 0.075, and both tints share
        // colour value 25236. Keep each pair in step when editing.
        sequence =
                NodeUtil.combineNodes(
                        NodeUtil
                                .combineNodes(
                                        NodeUtil
                                                .combineNodes(
                                                        ActorBuilder.create()
                                                                .parallel()
                                                                .add(fadeOut(1,
                                                                        0.4F)),
                                                        fadeLayer(4,
                                                                21140,
                                                                0.0F,
                                                                0.75F,
                                                                0.075F))
                                                .add(playSound((byte) 2,
                                                        (short) 1421,
                                                        2,
                                                        16,
                                                        0.0F,
                                                        0.9375F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1424,
                                                        1,
                                                        16,
                                                        166.66667F,
                                                        0.859375F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1700,
                                                        2,
                                                        16,
                                                        333.33334F,
                                                        0.9765625F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1700,
                                                        2,
                                                        16,
                                                        500.0F,
                                                        0.9765625F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1700,
                                                        2,
                                                        16,
                                                        666.6667F,
                                                        0.9375F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1719,
                                                        1,
                                                        16,
                                                        666.6667F,
                                                        0.234375F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1719,
                                                        1,
                                                        16,
                                                        750.0F,
                                                        0.234375F,
                                                        soundSource))
                                                .add(playSound((byte) 2,
                                                        (short) 1719,
                                                        1,
                                                        16,
                                                        833.3333F,
                                                        0.234375F,
                                                        soundSource))
                                                .add(setLayer(16,
                                                        1))
                                                .then(loadEffect(168))
                                                .add(showEffect(-1,
                                                        168,
                                                        0,
                                                        11,
                                                        8,
                                                        0.5F))
                                                .add(showEffect(-1,
                                                        168,
                                                        1,
                                                        11,
                                                        8,
                                                        0.5F))
                                                .add(showEffect(-1,
                                                        168,
                                                        2,
                                                        11,
                                                        8,
                                                        0.5F))
                                                .add(tintLayer(16,
                                                        0.25F,
                                                        0.0F,
                                                        0.75F,
                                                        FixedPointUtil.colorFromRgb15(
                                                                25236))),
                                        moveLayer(14,
                                                2, 4,
                                                0.0F,
                                                0.032F,
                                                0.5F,
                                                0.0F))
                                .add(fadeIn(
                                        0.4F))
                                .add(setLayer(16,
                                        0))
                                .end()
                                .parallel()
                                .add(tintLayer(16,
                                        0.25F,
                                        0.75F,
                                        0.0F,
                                        FixedPointUtil.colorFromRgb15(
                                                25236))),
                        fadeLayer(4,
                                21140,
                                0.75F,
                                0.0F,
                                0.075F));

        // Attach, play and start run on every call of build, so a second call plays a second tree.
        sequence.attachTo(Director.stage);

        Director.play(sequence);

        start();

        // Returning this gives the caller the started scene.
        return this;
    }
}
