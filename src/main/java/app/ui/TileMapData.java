/*
 * Immutable holder for a TileMap, two TileRecord arrays and short width and height, all fixed at
 * construction. The getters return the stored array references themselves, so callers share those
 * arrays rather than receive copies.
 */
package app.ui;

public final class TileMapData
{
   public final short width;
   public final short height;
   public final TileMap map;
   public final TileRecord[] tilesA;
   public final TileRecord[] tilesB;
   
   public TileMapData(final TileMap map, final TileRecord[] tilesA, final TileRecord[] tilesB, final short width, final short height) {
      this.width = width;
      this.height = height;
      this.map = map;
      this.tilesA = tilesA;
      this.tilesB = tilesB;
   }
   
   public final TileMap getMap() {
      return this.map;
   }
   
   public final TileRecord[] getTilesA() {
      return this.tilesA;
   }
   
   public final TileRecord[] getTilesB() {
      return this.tilesB;
   }
}
