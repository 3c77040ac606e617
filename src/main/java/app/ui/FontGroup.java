/*
 * Only a list, empty at first; the order of asking is the list's insertion order.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The fonts that a fallback font asks, in order, for the glyphs it lacks.
 */
public final class FontGroup {
    public final ArrayList<FontEntry> fonts = new ArrayList<>();
}
