package app.ui;

/**
 * Glyphs missing from this font come from the fonts of fallbackSource. Pq returns null only when
 * none of them has the character.
 */
public final class FallbackFont extends com.badlogic.gdx.graphics.g2d.freetype.Qu {
    public final FontGroup fallbackSource;

    public FallbackFont(FontGroup fallbackSource) {
        super();
        this.fallbackSource = fallbackSource;
    }

    // Looks the glyph up in this font first, then in each font of the group in order.
    @Override
    public final FontGlyph Pq(char c) {
        FontGlyph glyph;
        if ((glyph = super.Pq(c)) != null) {
            return glyph;
        }
        for (FontEntry e : this.fallbackSource.fonts) {
            if ((glyph = e.fontData.Pq(c)) != null) {
                return glyph;
            }
        }
        return null;
    }
}
