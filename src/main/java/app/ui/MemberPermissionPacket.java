/*
 * An outgoing message that carries one rank and a name, written as a byte for the rank's index
 * followed by the string.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Renames a guild rank: the rank's index, then its new name, empty for the default name. The
 * message id is a guess; it takes a free id beside the other guild messages (128 to 135).
 */
public final class MemberPermissionPacket extends Message {
   public final GuildPermission rank;
   public final String name;

   public MemberPermissionPacket(GuildPermission rank, String name) {
      super(133);
      this.rank = rank;
      this.name = name;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      // The index is cast to one byte, so an index above 127 wraps: 130 is written as -126.
      buffer.put((byte)this.rank.index);
      OutgoingPacket.writeString(this.name, buffer);
   }
}
