/*
 * Resolves a touch node's width: null gives 0, a Measurable node is reset and gives 0, and any
 * other node gives its width field.
 */
package app.ui;

public final class ValueResolver extends MeasureBase {
    @Override
    public final float get(TouchNode source) {
        if (source instanceof Measurable) {
            ((Measurable) source).reset();
            return 0;
        }

        return source == null ? 0 : source.width;
    }
}
