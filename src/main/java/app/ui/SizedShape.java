/*
 * A viewport whose update asks its Scaling for the world size on the current screen, rounds it to
 * whole pixels and centres it. The constructors only store the world size and the camera.
 */
package app.ui;

/**
 * A viewport that sizes its world to the screen by a scaling rule (Scaling.apply) and
 * centres it.
 */
public class SizedShape extends BaseViewport {
    public final Scaling scaling;

    public SizedShape(Scaling scaling, float worldWidth, float worldHeight) {
        this(scaling, worldWidth, worldHeight, new ViewportCamera());
    }

    public SizedShape(Scaling scaling, float worldWidth, float worldHeight, CameraController camera) {
        this.scaling = scaling;
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.setCamera(camera);
    }

    @Override
    public void update(int screenWidth, int screenHeight) {
        Vector2 size = this.scaling.apply(this.worldWidth, this.worldHeight, screenWidth, screenHeight);
        int viewportWidth = Math.round(size.x);
        int viewportHeight = Math.round(size.y);
        // Each offset is half the leftover space on its axis, rounded toward zero; a 1280 by 720
        // screen with a 960 by 720 scaled world gives bounds at x 160, y 0.
        this.setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
        this.apply(true);
    }
}
