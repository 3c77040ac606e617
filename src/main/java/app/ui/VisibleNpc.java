/*
 * Passes all sixteen constructor arguments to Npc unchanged; its only difference from Npc is its
 * type, which instanceof can test.
 */
package app.ui;

/**
 * An NPC that the server sent with its visible bit set (see EntityStateMessage); it is made and
 * drawn as any other NPC.
 */
public final class VisibleNpc extends Npc {
   public VisibleNpc(int index, byte type, short id, byte moveType, byte patternId, byte startX, byte startY, byte sizeX, byte sizeY, BlockSpec spawn, short tileId, byte direction, boolean spawnFlag, boolean spawnOption, SlotInfo owner, short spawnId) {
      super(index, type, id, moveType, patternId, startX, startY, sizeX, sizeY, spawn, tileId, direction, spawnFlag, spawnOption, owner, spawnId);
   }
}
