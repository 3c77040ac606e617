/*
 * Lists a map record under its index and display name, labelled "Tile".
 */
package app.ui;

/** A map tile as the search panel lists it, with the icon that the panel shares. */
public final class TileSearchEntry extends SearchEntry {
    public TileSearchEntry(MapRecord tile, SpriteFrame icon) {
        super(tile.index, tile.getDisplayName(), icon, "Tile");
    }
}
