/*
 * Holds a map's tile grid size and its per-tile level and code arrays, and leaves to each subclass
 * whether tiles have scales.
 */
package app.ui;

/**
 * A map's tile grid as a data file gives it: its size in tiles, and for each tile a level and a
 * code, indexed [x][y]; a subclass may add a scale for each tile.
 */
public abstract class TileDataBase {
   public short tileId;
   public short width;
   public short height;
   public int[][] levels;
   public int[][] codes;

   public abstract boolean hasScales();

   public abstract float getScale(int x, int y);
}
