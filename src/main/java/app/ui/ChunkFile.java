/*
 * Parses a chunked binary container from a ByteBuffer. A header is read at the buffer's current
 * position. Each header entry is an offset from that position to a record table. Every table must
 * begin with an expected tag, and any mismatch fails the whole parse with null.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkFile extends ResourceReader {
   public BinaryHeader header;

   public static ChunkFile readFromBuffer(ByteBuffer buffer) {
      int start = buffer.position();
      ChunkFile file;
      (file = new ChunkFile()).header = new BinaryHeader(buffer, 809588290);
      if (!file.header.valid) {
         return null;
      } else {
         for(int i = 0; i < file.header.count; ++i) {
            // Offsets are relative to the position on entry, not to the buffer start; after a null
            // return the buffer is left wherever reading stopped.
            buffer.position(start + file.header.values[i]);
            if (buffer.getInt() != 810764630) {
               return null;
            }

            buffer.getInt();
            new RecordTable(buffer, PackedImageReader::new, start + file.header.values[i]);
         }

         return file;
      }
   }
}
