/*
 * An immutable pair of an item id and the ChunkHeader of the overlay it came from.
 */
package app.ui;

/**
 * An item id listed in a code overlay of the game data (ItemListReader), with the overlay it was
 * read from.
 */
public final class OverlayItem {
    public final int id;
    public final ChunkHeader header;

    public OverlayItem(int id, ChunkHeader header) {
        this.id = id;
        this.header = header;
    }
}
