/*
 * Pairs a position with a ColorValue in final fields set once; the getters return those same
 * fields.
 */
package app.ui;

/**
 * One stop of a gradient: the color at a position along its axis.
 */
public final class ColorStop {
    public final float position;
    public final ColorValue color;

    public ColorStop(float position, ColorValue color) {
        this.position = position;
        this.color = color;
    }

    public float getPosition() {
        return this.position;
    }

    public ColorValue getColor() {
        return this.color;
    }
}
