/*
 * Builds a section's full tile grid up front: one tile for every plane and cell. It stands as both
 * the provider and the board planes it belongs to. cacheKey and cacheVersion, which it inherits,
 * serve as the section's width and height in tiles. Its origin places the section in the area by
 * grid index and offset.
 */
package app.ui;

public final class TileSection extends BoardPlanes implements TileProvider {
    public MapTile2[][][] tiles;
    public short originX, originY;
    
    public TileSection(short difficulty, short i, TileSet tileSet, BoardPlanes boardClass, GridOffset boardClass2) {
        super(boardClass);
        // One tile per plane and cell, and every slot is filled, so an in-range lookup in getTile
        // always finds a tile.
        this.tiles = new MapTile2[planes.length][cacheKey][cacheVersion];
        for (byte plane = 0; plane < planes.length; plane++)
            for (short x = 0; x < cacheKey; x++)
                for (short y = 0; y < cacheVersion; y++)
                    this.tiles[plane][x][y] = new MapTile2(tileSet, this, x, y, plane);
        // Origin is the grid index times the grid size plus the offset; e.g. index 2, cacheKey 64,
        // offset 3 gives 131. The short cast wraps on overflow.
        originX = (short) (difficulty * cacheKey + boardClass2.offsetX);
        originY = (short) (i * cacheVersion + boardClass2.offsetY);
    }
    
    @Override
    public final CollisionTile getTile(byte plane, short x, short y) {
        // tiles is public, so it can be set to null after construction; a lookup then throws.
        if (tiles == null) throw new RuntimeException("Not properly init");
        // Out-of-range x, y or plane returns null rather than throwing.
        if (x < 0 || y < 0 || plane >= tiles.length || x >= cacheKey || y >= cacheVersion) return null;
        return tiles[plane][x][y];
    }
    
    @Override
    public final BoardPlanes getWorld() {
        // The section is its own board planes, so callers get this very object back.
        return this;
    }
    
    @Override
    public final short getOriginX() {
        return originX;
    }
    
    @Override
    public final short getOriginY() {
        return originY;
    }
}
