package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket3 extends Message
{
  public final String text;

  /**
   * Message of type 161 whose body is only the text, written by OutgoingPacket.writeString.
   */
  public StringPacket3(String text)
  {
    super(161);
    this.text = text;
  }

  @Override
  public final void write(CompressedConnection conn, ByteBuffer buffer)
  {
    OutgoingPacket.writeString(this.text, buffer);
  }
}
