package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader {
   public int id;
   public int version;
   public short flags;
   public short length;

   /**
    * Consumes exactly 40 bytes: 4, 4, 2, a skipped short, 2, then 26 of padding.
    */
   public RecordHeader(ByteBuffer buffer) {
      super();
      this.id = buffer.getInt();
      this.version = buffer.getInt();
      this.flags = buffer.getShort();
      buffer.getShort();
      this.length = buffer.getShort();
      byte[] padding = new byte[26];
      buffer.get(padding);
   }
}
