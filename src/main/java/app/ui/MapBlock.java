/*
 * Holds a block id and its tile array, stored as passed and not copied; MapRecord takes its baseId
 * from blockId through MapRegistry.getAnimation.
 */
package app.ui;

/**
 * One animated block of map tiles, kept by the item registry's animators under its type id: its
 * block id, and the tiles a map section is set to when the block plays.
 */
public final class MapBlock {
   public final short blockId;
   public final short[] tiles;

   public MapBlock(short blockId, short[] tiles) {
      this.blockId = blockId;
      this.tiles = tiles;
   }
}
