package app.ui;

/**
 * A sized shape that always plays through the shared Scaling audio player.
 */
public final class ScaledShape extends SizedShape {

    public ScaledShape(final float texWidth, final float texHeight) {
        super(Scaling.fill, texWidth, texHeight);
    }

    public ScaledShape(final float texWidth, final float texHeight, final CameraController shapeController) {
        super(Scaling.fill, texWidth, texHeight, shapeController);
    }
}
