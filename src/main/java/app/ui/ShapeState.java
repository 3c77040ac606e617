/*
 * Poolable record of a shape's event type, offset, scale, rotation, layer, frame index and
 * visibility, plus a listener.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class ShapeState extends Recyclable {

    public InputEvent.Type shape;
    public float offsetX;
    public float offsetY;
    public float scale;
    public float rotation;
    public int layer;
    public int frameIndex;
    public boolean visible = true;
    /** The stage the event was fired on. */
    public ScrollListener listener;

    public ShapeState() {}

    @Override
    public final void reset() {
        super.reset();
        // After reset, frameIndex is -1 rather than the field default of 0.
        this.frameIndex = -1;
    }

    @Override
    public final String toString() {
        // Throws NullPointerException if shape was never set.
        return this.shape.toString();
    }
}
