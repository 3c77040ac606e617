/*
 * Decodes an int value and a channel byte, and on handle passes both to the session world's
 * setValue.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ValuePacket extends NetworkTask {
   public byte channel;
   public int value;

   public ValuePacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // Five bytes on the wire: the 4-byte value first, then the channel byte.
      this.value = this.buffer.getInt();
      this.channel = this.buffer.get();
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      session.world.setValue(this.value, this.channel);
   }
}
