/*
 * A plain holder of screen-area numbers and a projector; getBounds reads none of these fields and
 * asks GameClient.clientHolder instead.
 */
package app.ui;

/**
 * The screen area that the world is drawn into and the camera that projects it
 * (GameClient.clientHolder.viewport): origin and rotation are the area's x and y, zoom and size its
 * width and height, and height the full screen height that screen y counts down from.
 */
public class ViewportInfo {
    public CameraController projector;
    public float origin;
    public float rotation;
    public float zoom;
    public float size;
    public float height;

    /** The world area in view, as the map screen's camera gives it. */
    public com.badlogic.gdx.math.collision.BoundingBox getBounds() {
        // Fetched on every call, so it follows the camera at that moment.
        return GameClient.clientHolder.getBounds();
    }
}
