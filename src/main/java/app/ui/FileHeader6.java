/*
 * Reads one fixed-layout header record from the buffer in a single constructor pass, keeping two
 * decoded names, four sizes and six flags, and leaving the buffer at the record's end. The short
 * name is also stored in Strings4 under 315000 plus the index, so index 3 uses key 315003.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileHeader6 {
   public String name;
   public String shortName;
   public short[] sizes = new short[4];
   public short[] flags = new short[6];

   public FileHeader6(byte index, ByteBuffer buffer) {
      buffer.getShort();

      byte[] nameBytes;
      buffer.get(nameBytes = new byte[11]);
      byte[] shortNameBytes;
      buffer.get(shortNameBytes = new byte[8]);
      this.name = Codec.decode(nameBytes);
      String decodedShortName = Codec.decode(shortNameBytes);
      this.shortName = decodedShortName;
      Strings4.put(315000 + index, decodedShortName);
      // skip header fields that are not kept
      buffer.get();
      buffer.getShort();
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.get();
      buffer.getShort();

      int i;
      for(i = 0; i < 4; ++i) {
         this.sizes[i] = buffer.getShort();
      }

      for(i = 0; i < 6; ++i) {
         // Masking with 255 keeps each flag unsigned, so a byte 0xFF becomes 255, not -1.
         this.flags[i] = (short)(buffer.get() & 255);
      }

      buffer.position(buffer.position() + 16);
      buffer.getInt();
   }
}
