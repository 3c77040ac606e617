/*
 * Reads ten consecutive shorts from the buffer in a fixed order. It keeps eight as layout fields
 * and discards the last two, so the buffer always advances 20 bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Header {
   public short rows;
   public short columns;
   public short offsetY;
   public short paletteId;
   public short tileHeight;
   public short tileWidth;
   public short spriteId;
   public short offsetX;

   public Header(ByteBuffer buffer) {
      // Field order on the wire is width, height, columns, rows, x, y, sprite, palette.
      this.tileWidth = buffer.getShort();
      this.tileHeight = buffer.getShort();
      this.columns = buffer.getShort();
      this.rows = buffer.getShort();
      this.offsetX = buffer.getShort();
      this.offsetY = buffer.getShort();
      this.spriteId = buffer.getShort();
      this.paletteId = buffer.getShort();
      // These two shorts are read only to move the buffer past them.
      buffer.getShort();
      buffer.getShort();
   }
}
