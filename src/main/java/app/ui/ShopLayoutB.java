/*
 * Gives a scene two animations, each built as a chain of steps, then attached to Director.root and
 * run. buildAltLayout uses effect 308 with colour tweens and moves. buildLayout blends a long
 * chain with effect 309, shakes and fades, followed by a delayed part with tweens and a final fade
 * out.
 */
package app.ui;

public final class ShopLayoutB extends Scene {

    public ShopLayoutB(final Unit3 unit3) {
        super(unit3);
    }

    @Override
    public final Scene buildAltLayout() {
        // Three nested NodeUtil.combineNodes calls each take the chain so far plus one more step:
        // effect 308, a colour tween and a sound cue. The colour arguments come from
        // colorFromRgb15 with 0 and 32767, the lowest 15-bit value and the one with all 15 bits
        // set.
        final ActorBuilder builder = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().begin().then(alphaTween(4, 0, 0.0f, 0.8125f, 0.025f)).then(fadeLayer(0, 0.4f)).end().begin()
                .then(colorTween(14, 0.25f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(0)))
                .then(soundCue((byte) 2, (short) 1407, 1, 14, 0.0f, 0.9375f, soundSource))
                .then(soundCue((byte) 2, (short) 1376, 1, 14, 1000.0f, 0.0f, soundSource)).then(moveTo(1, 0, 0.0f, 960.0f))
                .then(moveTo(1, 1, 0.0f, 960.0f)).also(loadEffect(308)), effect(-1, 308, 0, 9, 8, 0.5f)),
                colorTween(14, 0.25f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(0))).then(colorTween(14, 0.25f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(32767)))
                .then(soundCue((byte) 2, (short) 1358, 1, 14, 0.0f, 0.9375f, soundSource)),
                soundCue((byte) 2, (short) 1358, 2, 14, 500.0f, 0.46875f, soundSource))
                .then(colorTween(14, 0.25f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(32767)))
                .then(alphaTween(4, 0, 0.8125f, 0.0f, 0.025f)).then(fadeOut(0.4f)).end().begin().end();
        // Unlike buildLayout, this path stores, attaches and runs the sequence without calling
        // onLayoutBuilt.
        sequence = builder;
        builder.attachTo(Director.root);
        Director.run(sequence);
        return this;
    }

    @Override
    public final Scene buildLayout() {
        // An also step loads effect 309 before any effect step draws it. NodeBlend.blend takes the
        // chain, frame 1 of effect 309 and 0.4f, and the part after next() starts with a 0.6f
        // delay.
        final ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6f).also(pause(30)).also(layerVisibility(2, true)).then(alphaTween(4, 0, 0.0f, 1.0f, 0.025f)).then(frame(14, 3))
                .end().begin().then(alphaTween(3, 0, 1.0f, 0.0f, 0.05f))
                .then(soundCue((byte) 2, (short) 1505, 1, 14, 166.66667f, 0.9375f, soundSource))
                .then(soundCue((byte) 2, (short) 1510, 2, 2, 166.66667f, 0.9375f, soundSource)).then(soundCue((byte) 2, (short) 1376, 2, 2, 1333.3334f, 0.0f, soundSource)).then(moveTo(2, 1, 800.0f, 480.0f))
                .then(soundCue((byte) 2, (short) 1537, 1, 16, 750.0f, 0.546875f, soundSource)).then(soundCue((byte) 2, (short) 1424, 2, 16, 750.0f, 0.9921875f, soundSource)).also(loadEffect(309))
                .also(layerVisibility(0, false)).also(layerVisibility(1, false)).then(shake(4, 30, 0, 1.44f)).then(effect(-1, 309, 2, 9, 11, 0.5f)).then(effect(-1, 309, 4, 9, 11, 0.5f)).then(effect(-1, 309, 5, 9, 8, 0.5f)), effect(-1, 309, 1, 9, 8, 0.5f), 0.4f)
                .then(fadeLayer(1, 0.4f)).end().end().next().withDelay(0.6f).begin().then(effect(-1, 309, 0, 11, 8, 0.5f)).then(flag(16, 1))
                .then(tween(16, 2, 1, 0.032f, 0.064f, 0.19995117f, -0.19995117f)), alphaTween(3, 0, 0.0f, 1.0f, 0.025f)).also(layerVisibility(0, true)).also(layerVisibility(1, true)).then(alphaTween(2, 0, 1.0f, 0.0f, 0.025f)).then(frame(14, 4)).then(flag(16, 0)).then(fadeOut(0.4f))
                .end().begin().end();
        // The order is the same as the other scene: keep, attach, run, then call the onLayoutBuilt
        // hook.
        sequence = builder;
        builder.attachTo(Director.root);
        Director.run(sequence);
        onLayoutBuilt();
        return this;
    }
}
