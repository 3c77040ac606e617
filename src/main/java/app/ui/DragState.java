/*
 * Holds pointer-drag state in public mutable fields: two scroll offsets, pressed and dragging
 * flags, and a target Particle; reset() restores the constructor's values.
 */
package app.ui;

/**
 * Resettable drag state: two scroll offsets, two flags and a target.
 */
public final class DragState implements Resettable {
    public float scrollX;
    public float scrollY;
    public boolean pressed;
    public boolean dragging;
    public Particle target;

    public DragState() {
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.pressed = false;
        this.dragging = false;
        this.target = null;
    }

    @Override
    public final void reset() {
        // Dropping the target reference lets a reset instance be reused without keeping the old
        // particle.
        this.target = null;
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.pressed = false;
        this.dragging = false;
    }
}
