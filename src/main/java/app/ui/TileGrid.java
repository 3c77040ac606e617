package app.ui;

public final class TileGrid {
   public int width;
   public int height;
   public Vehicle[][] tiles;
   public short emptyValue = -1;
   /** The map the grid stands on (its effect's id), and the cell it stands at and moves to. */
   public short id;
   public short currentX, currentY, targetX, targetY;

   public TileGrid(int width, int height) {
      this.width = width;
      this.height = height;
      this.tiles = new Vehicle[width][height];
   }

   /**
    * Tiles are indexed [x][y]; any coordinate outside the array, negative included, returns null
    * instead of throwing.
    */
   public final Vehicle getTile(short x, short y) {
      if (x < 0 || x >= this.tiles.length) {
         return null;
      } else {
         return y < 0 || y >= this.tiles[x].length ? null : this.tiles[x][y];
      }
   }

   public final short getId() {
      return this.id;
   }
}
