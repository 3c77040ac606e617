/*
 * Holds the tile drawn in one grid cell, or null.
 */
package app.ui;

/**
 * A cell of a tile grid (TileGrid3): the tiled map's tile drawn there; null for an empty cell.
 */
public final class TileCell {
    public Entity2 tile;
}
