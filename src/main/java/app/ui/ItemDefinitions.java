/*
 * A single shared table of glyph records, keyed by int id.
 */
package app.ui;

/**
 * The glyph records by their id: shops, rewards and item names look their definitions up here.
 */
public final class ItemDefinitions {
    public static final ItemDefinitions INSTANCE = new ItemDefinitions();
    public final IntMap records = new IntMap();

    public final GlyphRecord find(int id) {
        // The cast assumes records holds only GlyphRecord values; any other stored type throws
        // ClassCastException.
        return (GlyphRecord) this.records.get(id);
    }
}
