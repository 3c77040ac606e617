/*
 * Reads a signed slot byte and then a 4-byte int. Handling writes the int into the session tuner's
 * values at that slot and marks the tuner dirty.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SetSlotPacket extends NetworkTask {
   public byte slot;
   public int value;

   public SetSlotPacket(CompressedConnection p, ByteBuffer buf) {
      super(p, buf);
   }

   @Override
   public final void read() {
      this.slot = this.buffer.get();
      this.value = this.buffer.getInt();
   }

   @Override
   public final void handle() {
      GameSession game = this.getGameState();
      byte index = this.slot;
      int value = this.value;
      Tuner tuner;
      if ((tuner = game.tuner) != null) {
         // The value is dropped when there is no tuner, the tuner is disabled, or the slot falls
         // outside values. Slot bytes above 127 read as negative.
         if (tuner.enabled && index >= 0 && index < tuner.values.length) {
            tuner.values[index] = value;
            tuner.dirty = true;
         }

      }
   }
}
