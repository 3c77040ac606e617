/*
 * A plain mutable holder, filled in by other code, for a labelled region's color, size, original
 * size, offsets, position, page, tags, loop and flip flags and point lists. index starts at -1 and
 * every other field at its Java default.
 */
package app.ui;

public final class GlyphSpec {

    public int index = -1;
    public String label;
    public int color;
    public int height;
    public int originalWidth;
    public int originalHeight;
    public float offsetX;
    public float offsetY;
    public int width;
    public int top;
    public int left;
    public AtlasPage layout;
    public String[] tags;
    public boolean loop;
    public boolean flipped;
    public int[][] points;

    public GlyphSpec() {
    }
}
