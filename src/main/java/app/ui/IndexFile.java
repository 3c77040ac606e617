/*
 * Parses an indexed binary container into LazyChunk entries, kept both in file order and keyed by
 * depth. After the magic check it reads the header and data offset tables, seeks to each header to
 * fill a chunk, and points every chunk at the same shared buffer with its own data position. The
 * buffer's position is moved throughout, so callers cannot rely on it after parse returns.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class IndexFile {
   public ArrayList entries = new ArrayList();
   public HashMap entriesById = new HashMap();

   // Layout: magic, table size in bytes, header offsets, data offsets, then one header per entry.
   public static IndexFile parse(ByteBuffer buffer) {
      IndexFile file = new IndexFile();
      short magic;
      if ((magic = buffer.getShort()) == 16961) {
         // The size is read unsigned and halved to give the entry count, so a size of 16 gives 8
         // entries.
         int count = (buffer.getShort() & '\uffff') / 2;
         int[] headerOffsets = new int[count];
         int[] dataOffsets = new int[count];

         for(int i = 0; i < count; ++i) {
            headerOffsets[i] = buffer.getInt();
         }

         for(int i = 0; i < count; ++i) {
            dataOffsets[i] = buffer.getInt();
         }

         buffer.getInt();

         for(int index = 0; index < count; ++index) {
            buffer.position(headerOffsets[index]);
            LazyChunk chunk;
            (chunk = new LazyChunk()).index = index;
            chunk.depth = buffer.getShort();
            buffer.getShort();
            chunk.width = buffer.getShort();
            // A negative width means no origin, but the three shorts are still consumed so the
            // following fields stay in place.
            if (chunk.width >= 0) {
               chunk.origin = new Vector3(buffer.getShort(), buffer.getShort(), buffer.getShort());
            } else {
               buffer.getShort();
               buffer.getShort();
               buffer.getShort();
            }

            buffer.getShort();
            buffer.getShort();
            // position marks the height field, and the four relative offsets read below are added
            // to it.
            int position = buffer.position();
            chunk.height = buffer.getShort();
            chunk.format = buffer.get();
            buffer.get();
            int[] relativeOffsets = new int[4];

            for(int i = 0; i < 4; ++i) {
               relativeOffsets[i] = buffer.getInt();
            }

            buffer.position(dataOffsets[index] + 8);
            int dataStart = buffer.getInt();
            // The int at data offset plus 8 is an offset from that data offset, so a data offset
            // of 100 holding 32 leaves the position at 132.
            buffer.position(dataOffsets[index] + dataStart);
            chunk.dataPosition = dataOffsets[index];
            chunk.data = buffer;

            // Only offsets that are set and lie within the buffer are kept.
            for(int i = 0; i < 4; ++i) {
               int offset;
               if (buffer.limit() > (offset = relativeOffsets[i]) && offset >= 1) {
                  chunk.offsets.add(position + offset);
               }
            }

            file.entries.add(chunk);
            // Entries with the same depth replace earlier ones in entriesById but all remain in
            // entries.
            file.entriesById.put(chunk.depth, chunk);
         }

         return file;
      } else {
         throw new RuntimeException(Strings2.joinWithIndex("Header magic mismatch = ", magic));
      }
   }
}
