/*
 * Network message of three shorts read in order from the buffer. handle, which must follow read,
 * copies them into the game session as lastCommandId, commandFlags and commandMask, overwriting
 * the earlier values.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TripleShortPacket extends NetworkTask {
   public short value;
   public short value2;
   public short value3;

   public TripleShortPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.value = this.buffer.getShort();
      this.value2 = this.buffer.getShort();
      this.value3 = this.buffer.getShort();
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      short first = this.value;
      short second = this.value2;
      short third = this.value3;
      session.lastCommandId = first;
      session.commandFlags = second;
      session.commandMask = third;
   }
}
