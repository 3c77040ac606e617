/*
 * Builds and starts a one-shot scene from one nested action tree. The scene shows layer 18 and
 * loads effect 354 alongside a spin of that effect. It then runs a parallel group of sounds, a
 * shake, two parts of effect 354 and a sway on layer 16, combined with a tint. The tail fades back
 * in, reverses the tint, switches layer 16 off and hides layer 18.
 */
package app.ui;

public final class BellQuest extends Scene {

    public BellQuest(Unit3 unit) {

        super(unit);
    }

    /**
     * NodeBlend.blend joins the opening branch with spinEffect on effect 354, using 0.2 as its
     * last argument; that branch is showLayer, a 0.6 pause, a sound and loadEffect(354), and the
     * fade-out follows it. In the parallel group, sound 1376 has 833.3333 as its fifth argument,
     * where sounds 1452 and 1480 use 0.0.
     */
    @Override public final Scene build() {

        // Steps come in pairs: showLayer(18, true) with showLayer(18, false), setLayer(16, 1) with
        // setLayer(16, 0), and fadeOut(1, 0.4) with fadeIn(0.4). The first tintLayer on layer 16
        // pairs with a second whose 0.0 and 0.625 are swapped, both using colour value 31775. Keep
        // each pair in step when editing either side.
        sequence = NodeUtil
                .combineNodes(
                        NodeBlend
                                .blend(
                                        ActorBuilder.create()
                                                .parallel()
                                                .then(showLayer(
                                                        18,
                                                        true))
                                                .pause(0.6F)
                                                .end()
                                                .parallel()
                                                .add(playSound((byte) 2,
                                                        (short) 1727,
                                                        1,
                                                        16,
                                                        0.0F,
                                                        0.9375F,
                                                        soundSource))
                                                .then(loadEffect(354)),
                                        spinEffect(354, 2,
                                                9, 11,
                                                0.5F,
                                                360.0F),
                                        0.2F)
                                .add(fadeOut(1,
                                        0.4F))
                                .end().end()
                                .end().parallel()
                                .add(playSound((byte) 2,
                                        (short) 1452,
                                        2,
                                        16,
                                        0.0F,
                                        0.859375F,
                                        soundSource))
                                .add(playSound((byte) 2,
                                        (short) 1480,
                                        1,
                                        16,
                                        0.0F,
                                        0.859375F,
                                        soundSource))
                                .add(playSound((byte) 2,
                                        (short) 1376,
                                        1,
                                        16,
                                        833.3333F,
                                        0.0F,
                                        soundSource))
                                .add(shake(1, 1,
                                        320.0F,
                                        480.0F))
                                .add(showEffect(-1,
                                        354, 0, 11,
                                        8, 0.5F))
                                .add(showEffect(-1,
                                        354, 1, 11,
                                        8, 0.5F))
                                .add(setLayer(16,
                                        1))
                                .add(swayLayer(16, 2,
                                        1, 0.016F,
                                        0.064F,
                                        0.19995117F,
                                        -0.19995117F)),
                        tintLayer(16, 0.75F, 0.0F,
                                0.625F,
                                FixedPointUtil.colorFromRgb15(
                                        31775)))
                .add(fadeIn(
                        0.4F))
                .add(tintLayer(16, 0.75F,
                        0.625F, 0.0F,
                        FixedPointUtil.colorFromRgb15(
                                31775)))
                .add(setLayer(16,
                        0))
                .then(showLayer(18, false))
                .end().parallel()
                .end();

        // Attaching, playing and starting happen on every call of build, in this order, and
        // returning this gives the caller the started scene.
        sequence.attachTo(Director.stage);

        Director.play(sequence);

        start();

        return this;
    }
}
