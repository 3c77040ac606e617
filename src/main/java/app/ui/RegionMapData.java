/*
 * Holds one town map's graphics and points; getPoints returns the array itself, so callers such as
 * RegionMapIndex share and can change it, and lookup casts whatever is stored under an entry id to
 * RecordBase.
 */
package app.ui;

/**
 * The town map of one game as the login holds it: its backdrop, frames and cursor frames, the
 * points it marks and the map records its points name, by entry id; the sprite sets that town map
 * cursors draw use its frames.
 */
public final class RegionMapData {
    public SpriteFrame backdrop;
    public SpriteFrame[] frames;
    public SpriteFrame[] cursorFrames;
    /** Path pieces by shown (0) or hidden (1), then shape. */
    public SpriteFrame[][] frameSets;
    public SpriteFrame texture;
    /**
     * Starts empty, so a map given no points yields no markers.
     */
    public SpriteHeader[] points = new SpriteHeader[0];
    /** The records a point names, by entry id. */
    public IntMap tiles = new IntMap();
    /** The region's markers, built on first use. */
    public RegionMapIndex index;

    public SpriteHeader[] getPoints() {
        return this.points;
    }

    public RecordBase lookup(int entryId) {
        return (RecordBase) this.tiles.get(entryId);
    }
}
