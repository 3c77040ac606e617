package app.ui;

/**
 * One character's glyph in a font, as a font's glyph data gives it.
 */
public final class FontGlyph {
}
