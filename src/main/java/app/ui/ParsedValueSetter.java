/*
 * Atlas field setter that parses the second token as an integer into the glyph's index and raises
 * the first flag when the index is not -1.
 */
package app.ui;

public final class ParsedValueSetter implements AtlasFieldSetter {
    public final String[] parts;
    public final boolean[] flags;

    public ParsedValueSetter(String[] parts, boolean[] flags) {
        this.parts = parts;
        this.flags = flags;
    }

    @Override
    public final void apply(Object target) {
        if ((((GlyphSpec) target).index = Integer.parseInt(this.parts[1])) != -1) {
            this.flags[0] = true;
        }

    }
}
