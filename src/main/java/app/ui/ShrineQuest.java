/*
 * Builds and starts a one-shot scene from a single nested action tree. The opening group fades
 * out, switches layer 14 on with a tint and runs fadeLayer on layer 4 with 0.0 and 0.75. It also
 * shakes, plays sounds, loads effect 583 and shows its parts. Two NodeBlend.blend steps then add a
 * second tint, a second fade-out and a run of sound 1421, and NodeUtil.combineNodes pairs that
 * with a moveLayer on layer 16 once layer 16 is switched on. The tail reverses the layer-4 fade,
 * switches layers 16 and 14 off and fades back in.
 */
package app.ui;

/**
 * Unlike SpringSpiritQuest, it does not override isSkippable, so skipping follows whatever Scene
 * defines; build is its only override.
 */
public final class ShrineQuest extends Scene {

    /**
     * Only hands the unit to Scene; the action tree is built later, in build.
     */
    public ShrineQuest(Unit3 unit) {

        super(unit);
    }

    /**
     * Effect 583 is loaded with then before parts 2, 1 and 0 are added, and part 3 is the second
     * input of the inner blend, with 1.6 as the last argument. Sound 1421 is added four times with
     * fifth arguments 500, 583.3333, 666.6667 and 750, a step of about 83.33. A fifth copy at
     * 833.3333 is the second input of the outer blend, with 2.0. Sounds 1376 and 1510 share the
     * fifth argument 1333.3334.
     */
    @Override public final Scene build() {

        // The tail undoes the opening state: setLayer(14, 1) by setLayer(14, 0), setLayer(16, 1)
        // by setLayer(16, 0), fadeLayer on layer 4 by a copy with 0.0 and 0.75 swapped, and both
        // fade-outs by the final fadeIn(0.4). The layer-14 tint is followed by a second tintLayer
        // on layer 14 with its third and fourth arguments swapped and 0.5 in place of 1.75, using
        // the same colour value 32767. Keep each pair in step when editing either side.
        sequence = NodeUtil
                .combineNodes(NodeBlend
                        .blend(
                                NodeBlend
                                        .blend(
                                                ActorBuilder.create()
                                                        .parallel()
                                                        .add(fadeOut(
                                                                0,
                                                                0.4F))
                                                        .add(setLayer(
                                                                14,
                                                                1))
                                                        .add(fadeLayer(
                                                                4,
                                                                0,
                                                                0.0F,
                                                                0.75F,
                                                                0.05F))
                                                        .add(tintLayer(
                                                                14,
                                                                1.75F,
                                                                0.0F,
                                                                0.5F,
                                                                FixedPointUtil.colorFromRgb15(
                                                                        32767)))
                                                        .add(playSound((byte) 2,
                                                                (short) 1713,
                                                                1,
                                                                14,
                                                                0.0F,
                                                                0.8984375F,
                                                                soundSource))
                                                        .add(playSound((byte) 2,
                                                                (short) 1376,
                                                                1,
                                                                14,
                                                                1333.3334F,
                                                                0.0F,
                                                                soundSource))
                                                        .add(shake(
                                                                1,
                                                                0,
                                                                0.0F,
                                                                1200.0F))
                                                        .add(playSound((byte) 2,
                                                                (short) 1510,
                                                                2,
                                                                14,
                                                                1333.3334F,
                                                                0.9375F,
                                                                soundSource))
                                                        .then(loadEffect(
                                                                583))
                                                        .add(showEffect(-1,
                                                                583,
                                                                2,
                                                                9,
                                                                8,
                                                                0.5F))
                                                        .add(showEffect(-1,
                                                                583,
                                                                1,
                                                                9,
                                                                11,
                                                                0.5F))
                                                        .add(showEffect(-1,
                                                                583,
                                                                0,
                                                                11,
                                                                8,
                                                                0.5F)),
                                                showEffect(-1,
                                                        583,
                                                        3,
                                                        11,
                                                        8,
                                                        0.5F),
                                                1.6F)
                                        .add(tintLayer(
                                                14,
                                                0.5F,
                                                0.5F,
                                                0.0F,
                                                FixedPointUtil.colorFromRgb15(
                                                        32767)))
                                        .add(fadeOut(
                                                1,
                                                0.4F))
                                        .add(playSound((byte) 2,
                                                (short) 1421,
                                                1,
                                                16,
                                                500.0F,
                                                0.8984375F,
                                                soundSource))
                                        .add(playSound((byte) 2,
                                                (short) 1421,
                                                1,
                                                16,
                                                583.3333F,
                                                0.8984375F,
                                                soundSource))
                                        .add(playSound((byte) 2,
                                                (short) 1421,
                                                1,
                                                16,
                                                666.6667F,
                                                0.8984375F,
                                                soundSource))
                                        .add(playSound((byte) 2,
                                                (short) 1421,
                                                1,
                                                16,
                                                750.0F,
                                                0.8984375F,
                                                soundSource)),
                                playSound((byte) 2,
                                        (short) 1421,
                                        1,
                                        16,
                                        833.3333F,
                                        0.8984375F,
                                        soundSource),
                                2.0F)
                        .add(setLayer(16,
                                1)),
                        moveLayer(16,
                                2, 3,
                                0.032F,
                                0.016F,
                                0.30004883F,
                                0.0F))
                .add(fadeLayer(4,
                        0, 0.75F,
                        0.0F,
                        0.05F))
                .add(setLayer(16,
                        0))
                .add(setLayer(14,
                        0))
                .add(fadeIn(
                        0.4F))
                .end().parallel()
                .end();

        // Attach, play and start run on every call of build, so a second call plays a second tree.
        sequence.attachTo(Director.stage);

        Director.play(sequence);

        // start() is Scene's own method and runs only after the Director has been given the
        // sequence.
        start();

        // Returning this gives the caller the started scene.
        return this;
    }
}
