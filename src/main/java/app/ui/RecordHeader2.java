/*
 * Reads a 20-byte record header from the buffer's current position: an int size, then eight
 * shorts, two of which are skipped. flags comes from the low byte of the first short, passed
 * through Collider.mapCode.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordHeader2
{
  public int size;
  public byte flags;
  public short widthCode;
  public short heightCode;
  public short originX;
  public short originY;
  public short extra;

  public RecordHeader2(ByteBuffer buffer)
  {
    this.size = buffer.getInt();
    this.flags = Collider.mapCode((byte)buffer.getShort());
    this.widthCode = buffer.getShort();
    this.heightCode = buffer.getShort();
    buffer.getShort();
    this.originX = buffer.getShort();
    this.originY = buffer.getShort();
    buffer.getShort();
    this.extra = buffer.getShort();
  }
}
