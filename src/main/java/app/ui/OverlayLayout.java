/*
 * Builds, starts and registers an effect timeline for sprite 495, with the same store, start,
 * register and finishSetup order as the other Scene builders here.
 */
package app.ui;

public final class OverlayLayout extends Scene {
    public OverlayLayout(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        // Read from the inside out: a fade to 0.8125 with a zoom, two sound cues and a 0.6 pause,
        // then a group of three frame changes, another sound and visibility on, wrapped with a
        // shake, followed by a fade back to 0, another pause, visibility off and a trailing empty
        // parallel group.
        ActorBuilder built = NodeUtil.combineNodes(NodeUtil.combineNodes(ChainHelper.createChain(0.6f), fadeTween(14, 0.25f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(0))).push(soundTween((byte) 2, (short) 1421, 2, 14, 0.0f, 0.9375f, soundBank)).push(soundTween((byte) 2, (short) 1873, 1, 14, 0.0f, 0.9921875f, soundBank)).pushCallback(spriteCallback(495)).push(zoomTween(14, 2, 1, 0.0f, 0.048f, 2.0f, 0.0f)).pushPause(0.6f).end().beginParallel().push(frameTween(-1, 495, 3, 11, 8, 0.4f)).push(frameTween(-1, 495, 0, 11, 8, 0.4f)).push(frameTween(-1, 495, 1, 11, 8, 0.4f)).push(soundTween((byte) 2, (short) 1420, 2, 16, 133.33333f, 0.9375f, soundBank)).push(visibilityTween(16, 1)), shakeTween(16, 2, 1, 0.016f, 0.064f, -0.19995117f, 0.19995117f)).push(fadeTween(14, 0.25f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(0))).pushPause(0.6f).push(visibilityTween(16, 0)).end().beginParallel().end();
        timeline = built;
        built.start(Director.manager);
        Director.register(timeline);
        finishSetup();
        return this;
    }
}
