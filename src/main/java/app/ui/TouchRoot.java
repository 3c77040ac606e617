/*
 * A root widget that shifts a touch point by its own position, so the point ends up relative to
 * the root.
 */
package app.ui;

/**
 * The root widget of a touch stage. As the stage's input, it turns a touch in window coordinates
 * into its own.
 */
public final class TouchRoot extends Widget {
    public final TouchRoot input = this;

    public void setTouchPoint(final Vector2 point) {
        // A point (120, 80) with the root at (20, 30) becomes (100, 50).
        point.x -= this.x;
        point.y -= this.y;
    }
}
