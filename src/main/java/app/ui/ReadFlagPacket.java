/*
 * Carries one byte holding a slot index and a flag, and applies them to the current battle.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ReadFlagPacket extends NetworkTask {
   public boolean enabled;
   public byte index;

   public ReadFlagPacket(CompressedConnection conn, ByteBuffer data) {
      super(conn, data);
   }

   @Override
   public final void read() {
      byte value = this.buffer.get();
      // The low seven bits give the index (0 to 127) and the top bit the flag: byte 0x85 gives
      // index 5 with enabled true. The masks also work after the signed byte widens to int.
      this.index = (byte)(value & 127);
      this.enabled = (value & 128) != 0;
   }

   @Override
   public final void handle() {
      // With no battle the packet is dropped. Otherwise the slot's replacement flag is set, its
      // pending choice cleared, and ended, turnCount and skipRequests reset.
      BattleState battle = GameClient.world;
      if (battle != null) {
         battle.replacementNeeded[this.index] = this.enabled;
         battle.pendingChoices[this.index] = null;
         battle.ended = false;
         battle.turnCount = 0;
         battle.skipRequests = false;
      }
   }
}
