/*
 * Keeps a font's glyphs in a map keyed by character, with Pq as the lookup.
 */
package com.badlogic.gdx.graphics.g2d.freetype;

import app.ui.FontGlyph;
import java.util.HashMap;

/**
 * The glyphs of one font, by character (the project's own class in this package).
 */
public class Qu {
    public final HashMap<Character, FontGlyph> glyphs = new HashMap<>();

    /** The glyph of c; null when the font has none. */
    public FontGlyph Pq(char c) {
        // c is boxed to a Character key, and an absent character gives null.
        return this.glyphs.get(c);
    }
}
