package app.ui;

/**
 * A sized shape that always plays through the shared GameContext3 audio player.
 */
public final class ScaledShape extends SizedShape {

    public ScaledShape(final float texWidth, final float texHeight) {
        super(GameContext3.audioPlayer, texWidth, texHeight);
    }

    public ScaledShape(final float texWidth, final float texHeight, final CameraController shapeController) {
        super(GameContext3.audioPlayer, texWidth, texHeight, shapeController);
    }
}
