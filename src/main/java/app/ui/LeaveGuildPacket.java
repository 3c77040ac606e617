/*
 * A message that carries only its id, because write puts nothing into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Leaves the player's guild; it has no body. The message id is a guess; it takes a free id beside
 * the other guild messages (128 to 135).
 */
public final class LeaveGuildPacket extends Message {
   public LeaveGuildPacket() {
      super(130);
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
   }
}
