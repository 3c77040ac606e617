/*
 * A Scene whose buildEffects plays one fixed timeline. It shows layer 14 and runs a batch of
 * effects and a camera move. It fades layer 16 up to 0.75 while preloaded assets 249 and 250
 * animate and the screen shakes. It then fades back to 0 and hides layers 16 and 14.
 */
package app.ui;

/**
 * The Class EffectChainBuilder.
 */
public final class EffectChainBuilder extends Scene {

    /**
     * Instantiates a new effect chain builder.
     * 
     * @param unit
     *            the source
     */
    public EffectChainBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildEffects() {

        // Each beginGroup or beginSequence is closed by a matching end(); the six opens and six
        // ends balance, and the last end closes the outer group.
        ActorBuilder builder = ActorBuilder.create()
                .beginGroup().add(setLayerVisible(14, 1))
                .beginSequence().beginGroup().add(playEffect((byte) 2, (short) 1710, 1, 16, + 0, 60.0f / 64.0f, anchor))
                .add(playEffect((byte) 2, (short) 1710, 2, 16, + 250, 60.0f / 64.0f, anchor))
                .add(playEffect((byte) 2, (short) 1445, 1, 16, + 333.33334F, 0.8984375f, anchor))
                .add(playEffect((byte) 2, (short) 1376, 1, 16, 1500f, +0.0F, anchor))
                .add(moveCamera(1, 0, + 0320F, 1120F))
                .add(playEffect((byte) 2, (short) 1710, 2, 16, + 333.33334F, 60.0f / 64.0f, anchor))
                .add(setLayerVisible(16, 1))
                .add(fadeScreen(16, .5f, 0.0f, .75f, FixedPointUtil.colorFromRgb15(0)))
                .append(preload(249))
                .append(preload(250))
                .add(animateLoaded(-1, 249, 0, 11, 8, .5f))
                .add(animateLoaded(-1, 250, 0, 11, 8, .5f))
                .add(animateLoaded(-1, 249, 1, 11, 8, .5f))
                .add(shake(16, 2, 8, .032F, .016F, 0.5f, 0.0F))

                .end().end().beginSequence().beginGroup()
                .add(fadeScreen(16, .5f, .75f, 0f, FixedPointUtil.colorFromRgb15(0)))
                .end().end()

                .beginGroup()
                .add(setLayerVisible(16, 0))
                .add(setLayerVisible(14, 0))
                .end().end();

        // The builder is stored as the timeline, bound and scheduled before start(), and the
        // method returns this for chaining.
        timeline = builder;
        builder.bind(Director.context);

        Director.schedule(timeline);

        start();
        return this;
    }
}
