/*
 * Reads a Measurable node's x position, any other node's width, or 0 for null.
 */
package app.ui;

/**
 * Float reader on other measurables.<br>
 */
public final class FloatValueReader extends MeasureBase {
    @Override
    public final float get(final TouchNode p) {
        if (p instanceof Measurable) {
            return ((Measurable) p).getX();
        } else {
            return p == null ? 0f : p.width;
        }
    }
}
