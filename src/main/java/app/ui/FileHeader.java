/*
 * Reads a 12-byte header from the buffer's current position: one int and then four shorts, in
 * field order, using the buffer's byte order and advancing it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileHeader {
   public int signature;
   public short tileWidth;
   public short tileHeight;
   public short originX;
   public short originY;

   public FileHeader(ByteBuffer byteBuffer) {
      this.signature = byteBuffer.getInt();
      this.tileWidth = byteBuffer.getShort();
      this.tileHeight = byteBuffer.getShort();
      this.originX = byteBuffer.getShort();
      this.originY = byteBuffer.getShort();
   }
}
