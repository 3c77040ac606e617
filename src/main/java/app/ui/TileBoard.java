/*
 * Holds a board's tile set next to static per-cursor tables of starting frame, starting pose and
 * the tile each pose stands on; all three tables are empty arrays.
 */
package app.ui;

/**
 * A board of tiles that cursors step over: by cursor index, the frame and pose each cursor starts
 * with, and for each pose the tile (x, y) it stands on. No file of the client ships the boards'
 * tables, so they start empty.
 */
public final class TileBoard {
    public static final byte[] defaultFrames = {};
    public static final byte[] defaultPoses = {};
    /**
     * Indexed [cursor][pose], giving the tile's x and y.
     */
    public static final short[][][] positions = {};
    public final TileSet tiles;

    public TileBoard(TileSet tiles) {
        this.tiles = tiles;
    }
}
