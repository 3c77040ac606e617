/*
 * Mutable pair of one int and one byte, both set by the constructor.
 */
package app.ui;

public final class IntByteTag
{
  public byte tagByte;
  public int tagInt;

  public IntByteTag(int i, byte b)
  {
    this.tagByte = b;
    this.tagInt = i;
  }
}
