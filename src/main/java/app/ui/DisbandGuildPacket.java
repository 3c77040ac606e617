/*
 * Sends the leader's choice on the guild's disband countdown as one message whose whole body is a
 * single byte taken from the start flag.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The leader starts (1) or cancels (0) the countdown that disbands the guild. The message id is a
 * guess; it takes the first free id after the other guild messages (128 to 135).
 */
public final class DisbandGuildPacket extends Message {
   public final boolean start;

   public DisbandGuildPacket(boolean start) {
      super(136);
      this.start = start;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      // True is written as 1 and false as 0, so the body is always exactly one byte.
      buffer.put((byte)(this.start ? 1 : 0));
   }
}
