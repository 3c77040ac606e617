/*
 * Viewport whose world size is the screen size times scale, recomputed on every update.
 */
package app.ui;

public final class ScaledScreen extends BaseViewport {
    public float scale = 1.0F;

    @Override
    public final void update(int width, int height) {
        this.setScreenBounds(0, 0, width, height);
        float factor = this.scale;
        // For example, scale 0.5 on a 1280 by 720 screen gives a 640 by 360 world.
        float scaledWidth = width * factor;
        float scaledHeight = height * factor;
        this.worldWidth = scaledWidth;
        this.worldHeight = scaledHeight;
        this.apply(true);
    }

    public ScaledScreen(CameraController camera) {
        this.setCamera(camera);
    }

    public ScaledScreen() {
        this(new ViewportCamera());
    }
}
