/*
 * Holds a level's seed, width, height, header and two-dimensional tile grid, with no behavior of
 * its own.
 */
package app.ui;

public final class LevelData {
   public int seed;
   public LevelTile[][] tiles;
   public int width;
   public int height;
   public LevelHeader header;
}
