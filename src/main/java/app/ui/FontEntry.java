/*
 * Holder that binds one font's glyph data object, set once in the constructor.
 */
package app.ui;

/**
 * One font of a group: its glyph data.
 */
public final class FontEntry {
    public final com.badlogic.gdx.graphics.g2d.freetype.Qu fontData;

    public FontEntry(com.badlogic.gdx.graphics.g2d.freetype.Qu fontData) {
        this.fontData = fontData;
    }
}
