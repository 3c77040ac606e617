/*
 * Builds the title timeline. It switches a layer, runs timed sound tweens, an effect, an event
 * callback and three sprite tweens, then restores the layer and closes. The finished chain is
 * stored, started on the director's manager and tracked, and then afterBuild runs.
 */
package app.ui;

public final class TitleScene extends Scene {

    public TitleScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        // The main chain ends with one sprite tween. A second sprite tween is blended with the
        // chain, passing 1.6, and a third is combined with that blend.
        var chain = NodeUtil.combineNodes(
                NodeBlend.blend(
                        ChainHelper.createChain(0.4F)
                                .push(layerTween(16, 1))
                                     .push(soundTween((byte) 2, (short) 1863, 1, 14, 0.0F, 0.9921875F, audioTarget))
                                     .push(soundTween((byte) 2, (short) 1376, 1, 14, 1166.6666F, 0.0F, audioTarget)).push(soundTween((byte) 2, (short) 1450, 2, 14, 0.0F, 0.46875F, audioTarget))
                                     .push(soundTween((byte) 2, (short) 1450, 2, 14, 1500.0F, 0.9921875F, audioTarget)).push(soundTween((byte) 2, (short) 1376, 2, 14, 2500.0F, 0.0F,
                                                                                                           audioTarget))
                                     .push(effectTween(14, 3, 7, 0.0F, 0.032F, 1.5F, 0.0F)).pushCallback(eventCall(645))
                                     .push(spriteTween(-1, 645, 2, 9, 8, 0.5F)),
                                    spriteTween(-1, 645, 1, 9, 8, 0.5F), 1.6F
                ),
                    spriteTween(-1, 645, 0, 9, 8, 0.5F)
                )
                        .push(layerTween(16, 0)).push(closingTween(0.4F)).end().beginParallel().end();
        timeline = chain;
        chain.start(Director.manager);
        // Tracking reads timeline, so timeline is assigned before this call.
        Director.track(timeline);
        afterBuild();
        return this;
    }
}
