/*
 * A plain state holder: target and state are set from outside, while pointer, hitPoint and bus are
 * created once and reused by whoever updates them.
 */
package app.ui;

/**
 * The stage of the touch layer: its root node (target), the viewport whose content size is the
 * stage's size (state), the last pointer position, and the touch focuses (bus) that carry the rest
 * of a drag to the listener that took its start.
 */
public class ScrollListener {
    public TouchNode target;
    public ViewportBase state;
    public final Vector2 pointer = new Vector2();
    /** The point that a hit test turns into the root's coordinates. */
    public final Vector2 hitPoint = new Vector2();
    public final ViewInput bus = new ViewInput();
}
