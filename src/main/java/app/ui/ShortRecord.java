/*
 * Reads x, y, width and height as four shorts from the buffer in its byte order, advancing its
 * position by eight bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortRecord {
  public short xPos;
  public short yPos;

  public short width;
  public short height;

  public ShortRecord(final ByteBuffer buf) {
    super();
    this.xPos = buf.getShort();
    this.yPos = buf.getShort();
    this.width = buf.getShort();
    this.height = buf.getShort();
  }
}
