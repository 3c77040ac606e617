/*
 * Gives each touch-layer node a transform (position, size, scale, rotation) and a list of
 * listeners. transform maps a point down from the top through every parent, hitTest then checks
 * the local point against the node's box, and fire passes an event up from the node through each
 * parent's listeners.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * A node of the touch layer, such as the on-screen joystick: its parent, position, size, scale,
 * rotation and tint. Tweens move it through these fields, and layout values read its size.
 */
public class TouchNode {
    public UiNode parent;
    /** The stage this node is on, or null. */
    public ScrollListener scroll;
    public float x;
    public float y;
    public float width;
    public float height;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float rotation;
    public final Color color = new Color(Color.WHITE);

    /** Sets the size; a node whose size changes lays itself out again. */
    public void setSize(final float width, final float height) {
        // Equal sizes skip markDirty, so repeated calls with the same size cause no relayout.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.markDirty();
        }
    }

    public void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public void setBounds(final float x, final float y, final float width, final float height) {
        // Position first, then size, so markDirty runs after the position is already new.
        this.setPosition(x, y);
        this.setSize(width, height);
    }

    /** Marks the layout of this node as out of date. */
    public void markDirty() {
    }

    /** Draws this node with the batch, at the parent's alpha. */
    public void onEvent(final Renderer batch, final float parentAlpha) {
    }

    /**
     * Turns a point given in the coordinates of the topmost node into this node's own: each node
     * from the top down takes off its position, then its rotation and scale.
     */
    public Vector2 transform(final Vector2 point) {
        // The parent's transform runs first, so this node removes its offset from the point as the
        // parent left it.
        if (this.parent != null) {
            this.parent.transform(point);
        }
        float px = point.x - this.x;
        float py = point.y - this.y;
        if (this.rotation != 0.0F) {
            // The negative angle undoes the node's rotation: with rotation 90, the offset point
            // (0, 1) becomes (1, 0).
            final double radians = Math.toRadians(-this.rotation);
            final float cos = (float) Math.cos(radians);
            final float sin = (float) Math.sin(radians);
            final float rx = px * cos - py * sin;
            py = px * sin + py * cos;
            px = rx;
        }
        // Dividing undoes the scale: with scaleX 2, a local x of 10 becomes 5.
        point.x = px / this.scaleX;
        point.y = py / this.scaleY;
        return point;
    }

    /** Whether touches reach this node, and whether it is shown. */
    public Visibility touchMode = Visibility.enabled;
    public boolean shown = true;
    public final Array<ElementFilter> listeners = new Array<>();

    public void addListener(final ElementFilter listener) {
        this.listeners.add(listener);
    }

    /**
     * Hands the event to the listeners of this node and then of each parent; true when one of them
     * cancelled it.
     */
    public boolean fire(final Recyclable event) {
        // target stays this node, while processor changes to each node as its listeners run.
        event.target = this;
        // Cancelling does not stop the walk: every listener of every ancestor still sees the
        // event, and only the returned value reports the cancel.
        for (TouchNode node = this; node != null; node = node.parent) {
            event.processor = node;
            // By index: a listener may fire another event through the same nodes.
            for (int i = 0; i < node.listeners.size; i++) {
                node.listeners.get(i).matches(event);
            }
        }
        return event.cancelled;
    }

    /** The node at the point, in this node's coordinates, or null. */
    public TouchNode hitTest(final float x, final float y, final boolean checkTouchable) {
        // Reads as (checkTouchable and not enabled) or not shown, so a hidden node is never hit,
        // even when touchability is not checked.
        if (checkTouchable && this.touchMode != Visibility.enabled || !this.shown) {
            return null;
        }
        // The box is half-open: with width 10, x 9.9 hits and x 10 misses.
        return x >= 0.0F && x < this.width && y >= 0.0F && y < this.height ? this : null;
    }

    public float getActualWidth() {
        return this.width;
    }

    public float getActualHeight() {
        return this.height;
    }
}
