/*
 * Sets a glyph's packed offset and original size from four numeric parts of an atlas line.
 */
package app.ui;

/**
 * Copies values[1] to values[4] onto a GlyphSpec as integers; values[0] is never read.
 */
public final class OffsetsSetter implements AtlasFieldSetter {
    /**
     * Needs at least five elements, or the later reads throw after the earlier fields have already
     * been set.
     */
    public final String[] values;

    @Override
    public final void apply(Object target) {
        GlyphSpec entry = (GlyphSpec) target;
        // A non-numeric value throws here, and fields already parsed stay set.
        entry.offsetX = Integer.parseInt(this.values[1]);
        entry.offsetY = Integer.parseInt(this.values[2]);
        entry.originalWidth = Integer.parseInt(this.values[3]);
        entry.originalHeight = Integer.parseInt(this.values[4]);
    }

    public OffsetsSetter(String[] values) {
        this.values = values;
    }
}
