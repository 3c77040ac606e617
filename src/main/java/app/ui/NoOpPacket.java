/*
 * A message built with code 146 whose write puts no bytes into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoOpPacket extends Message {
  public NoOpPacket() {
    super(146);
  }

  @Override
  public final void write(CompressedConnection connection, ByteBuffer buffer) {
  }
}
