/*
 * Four mutable floats, all zero until set; nothing here checks their values.
 */
package app.ui;

/**
 * How the camera of the 3D map looks at the player on a mobile screen: the tilt angle, the
 * distance from the player and the width and height of the view.
 */
public final class ViewportParams {
    public float angle;
    public float distance;
    public float width;
    public float height;
}
