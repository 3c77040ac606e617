/*
 * Packs a map tile, its state and its facing into one value, and has each entity drawn by a
 * TileDrawer. For example, tile 5, state 2 and facing 3 pack as 5 + (2 << 8) + (3 << 12) = 12805.
 */
package app.ui;

/**
 * An NPC that stands for one tile of the map: its tile, state and facing are packed into one
 * value (bits 0-6 the tile, 8-11 the state, 12-14 the facing), and TileDrawer draws it.
 */
public class TileEntity extends Npc {
   public short packedInfo;
   public byte variant;

   public TileEntity(int index, byte type, short id, byte moveType, byte patternId, byte startX, byte startY, byte sizeX, byte sizeY, BlockSpec spawn, short tileId, byte direction, boolean spawnFlag, boolean spawnOption, SlotInfo owner, short spawnId) {
      super(index, type, id, moveType, patternId, startX, startY, sizeX, sizeY, spawn, tileId, direction, spawnFlag, spawnOption, owner, spawnId);
   }

   @Override
   public RenderableBase createBehavior() {
      // Every call makes a new drawer bound to this entity.
      return new TileDrawer(this);
   }
}
