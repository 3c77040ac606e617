/*
 * Builds outgoing message 132 with a five-byte body: the member id as a four-byte int, then the
 * rank's index as one byte.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to give a guild member another rank: the member's id, then the rank's index.
 * The message id is a guess; it takes a free id beside the other guild messages (128 to 135).
 */
public final class StatusChangeRequest extends Message {
   public final int memberId;
   public final GuildPermission rank;

   public StatusChangeRequest(int memberId, GuildPermission rank) {
      super(132);
      this.memberId = memberId;
      this.rank = rank;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putInt(this.memberId);
      // The cast keeps only the low eight bits, so an index of 256 would go out as 0.
      buffer.put((byte)this.rank.index);
   }
}
