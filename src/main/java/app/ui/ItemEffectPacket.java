/*
 * Reads three key bytes and a short from the buffer, looks up the matching battle in the registry,
 * and for a map section with kind 0 or 1 loads that section's tiles from the map block stored
 * under param.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemEffectPacket extends NetworkTask {
   public byte kind;
   public byte subKind;
   public byte flag;
   public short param;

   public ItemEffectPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // The read order must match the wire layout: three single bytes, then a two-byte short.
      this.kind = buffer.get();
      this.subKind = buffer.get();
      this.flag = buffer.get();
      this.param = buffer.getShort();
   }

   @Override
   public final void handle() {
      Battle battle;
      if ((battle = GameClient.registry.getEffectAt(this.kind, this.subKind, this.flag)) == null) {
         return;
      }

      // Only kinds 0 and 1 index the animators array; any other battle or kind is left as it is.
      if (battle instanceof MapSection && (this.kind == 0 || this.kind == 1)) {
         MapRegistry registry;
         MapBlock block;
         // If the world has no block for param, the section keeps its current tiles.
         if ((block = (MapBlock)(registry = MapRegistry.instance).animators[this.kind].world.get(this.param)) == null) {
            return;
         }
         ((MapSection)battle).initTiles(block.tiles);
      }

   }
}
