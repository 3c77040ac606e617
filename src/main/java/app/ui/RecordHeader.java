/*
 * Parses a record header from a ByteBuffer in one of two layouts and advances the buffer past it.
 * The one-argument form reads 40 bytes. The kind form reads 72 bytes and stores the kind supplied
 * by the caller.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader {
   public int id;
   public byte kind;
   public int version;
   public int flags;
   public int offset;
   public int length;
   public int checksum;
   public int size;

   public RecordHeader(ByteBuffer buffer) {
      super();
      this.id = buffer.getInt();
      this.version = buffer.getInt();
      // Shorts are sign-extended into the int fields, so flags or length values of 0x8000 and
      // above come out negative.
      this.flags = buffer.getShort();
      buffer.getShort();
      this.length = buffer.getShort();
      byte[] padding = new byte[26];
      buffer.get(padding);
   }

    public RecordHeader(byte kind, ByteBuffer buffer) {
        this.kind = kind;
        buffer.position();
        this.version = buffer.getInt();
        this.flags = buffer.getInt();
        this.offset = buffer.getInt();
        this.length = buffer.getInt();
        this.checksum = buffer.getInt();
        this.size = buffer.getInt();
        // the trailing 48-byte text block is read past and not kept
        byte[] textBytes = new byte[48];
        buffer.get(textBytes);
        new String(textBytes);
    }
}
