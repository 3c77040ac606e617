/*
 * Sizes the marker as a square of 4 pixels per scale unit, so scale 3 gives 12 by 12; it keeps the
 * map and entry it belongs to.
 */
package app.ui;

/**
 * A hint on the town map: the place one of the map's entries points at, drawn a few pixels wide
 * at the given scale. No hint art ships with the client, so it draws nothing of its own.
 */
public final class EntryMarker extends Widget {
    public final TownMapScreen townMap;
    public final TypedRecord entry;

    public EntryMarker(TownMapScreen townMap, TypedRecord entry, int scale) {
        this.townMap = townMap;
        this.entry = entry;
        this.setSize(4 * scale, 4 * scale);
    }
}
