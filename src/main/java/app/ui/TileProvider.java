/*
 * Lets callers get a section's tiles, its board planes and its origin in the area.
 */
package app.ui;

/**
 * A section of a tiled area: its tiles by plane and cell, the map block it is built from and its
 * origin in the area, in tiles.
 */
public interface TileProvider {
    CollisionTile getTile(byte plane, short x, short y);

    BoardPlanes getWorld();

    short getOriginX();

    short getOriginY();
}
