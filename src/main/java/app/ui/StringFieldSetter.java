/*
 * Sets a glyph spec's width and height by parsing parts 1 and 2 of the string array as integers;
 * part 0 is not read.
 */
package app.ui;

public final class StringFieldSetter implements AtlasFieldSetter {

    public final String[] parts;

    public StringFieldSetter(String[] strArr) {
        this.parts = strArr;
    }

    @Override
    public final void apply(Object obj) {
        GlyphSpec glyphSpec = (GlyphSpec) obj;
        glyphSpec.width = Integer.parseInt(this.parts[1]);
        glyphSpec.height = Integer.parseInt(this.parts[2]);
    }
}
