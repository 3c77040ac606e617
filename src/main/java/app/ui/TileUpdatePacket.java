/*
 * Network message that sets one tile entry in the session's tile layers. read decodes six fields
 * in wire order, and handle writes them into the grid when it is loaded and the indices are in
 * range.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileUpdatePacket extends NetworkTask {
   public byte layer;
   public short slot;
   public int ticks;
   public short spriteId;
   public short variant;
   public byte flags;

   public TileUpdatePacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // The fields take 12 bytes in a fixed order: byte, short, int, short, short, byte.
      this.layer = this.buffer.get();
      this.slot = this.buffer.getShort();
      this.ticks = this.buffer.getInt();
      this.spriteId = this.buffer.getShort();
      this.variant = this.buffer.getShort();
      this.flags = this.buffer.get();
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      byte layer = this.layer;
      short slot = this.slot;
      int ticks = this.ticks;
      short spriteId = this.spriteId;
      short variant = this.variant;
      byte flags = this.flags;
      TileLayers grid;
      if ((grid = session.tiles) != null) {
         if (grid.loaded && layer >= 0 && layer < grid.tiles.length && slot >= 0 && slot < grid.tiles[layer].length) {
            grid.tiles[layer][slot] = new TileEntry(flags, ticks, spriteId, variant);
            grid.dirty = true;
         }

         // This runs even when the write was skipped, so an update for the active layer calls
         // onReady whether or not it was stored.
         if (layer == grid.activeLayer) {
            session.onReady();
         }
      }
   }
}
