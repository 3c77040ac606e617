/*
 * Subclasses work out the screen rectangle in update and can store it through setScreenBounds.
 * apply reads that rectangle, so update must run first, and a camera must be set beforehand.
 */
package app.ui;

/**
 * Maps a world of worldWidth x worldHeight onto a part of the screen through its camera. update
 * works out that part for a new screen size; apply sets the GL viewport to it and the camera to the
 * world (the camera keeps its viewport size in fov and zoom).
 */
public abstract class BaseViewport {
    public CameraController camera;
    public float worldWidth;
    public float worldHeight;
    public int screenX;
    public int screenY;
    public int screenWidth;
    public int screenHeight;

    public abstract void update(int screenWidth, int screenHeight);

    public void setCamera(CameraController camera) {
        this.camera = camera;
    }

    public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** With centerCamera the camera looks at the middle of the world. */
    public void apply(boolean centerCamera) {
        ViewportUtil.setViewport(this.screenX, this.screenY, this.screenWidth, this.screenHeight);
        CameraController camera = this.camera;
        // For example, a world of 800 by 480 sets fov to 800 and zoom to 480.
        camera.fov = this.worldWidth;
        camera.zoom = this.worldHeight;
        if (centerCamera) {
            // Centering puts the camera at half the world size, which is 400, 240 for 800 by 480.
            camera.position.set(this.worldWidth / 2.0F, this.worldHeight / 2.0F, 0.0F);
        }
        // onUpdate runs last so it sees the new sizes and position.
        camera.onUpdate();
    }
}
