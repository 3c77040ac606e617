/*
 * Reads a 16-byte header from the buffer's current position, in the buffer's byte order, so
 * callers can then check its magic value.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MagicReader {
   public short count;
   public int size;
   public short flags;
   public int magic;

   public MagicReader(ByteBuffer buffer) {
      this.magic = buffer.getInt();
      // These two shorts are read and discarded only so that size, flags and count are taken from
      // their right offsets.
      buffer.getShort();
      buffer.getShort();
      this.size = buffer.getInt();
      this.flags = buffer.getShort();
      this.count = buffer.getShort();
   }

   public final void checkMagic(int expected) {
      if (this.magic != expected) {
         throw new RuntimeException(Strings.builder("Header magic mismatch = ").append(this.magic).append(" vs expected ").append(expected).toString());
      }
   }
}
