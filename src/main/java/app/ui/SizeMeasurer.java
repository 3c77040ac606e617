/*
 * Measures a node's width, using Measurable.getWidth when the node has it and the width field
 * otherwise. A null node measures 0.
 */
package app.ui;

public final class SizeMeasurer extends MeasureBase {

    @Override
    public float get(final TouchNode p) {
        if (p instanceof Measurable) {
            return ((Measurable) p).getWidth();
        }
        return p == null ? 0.0F : p.width;
    }
}
