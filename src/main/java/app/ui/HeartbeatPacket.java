/*
 * Message subclass constructed with 159 whose write adds nothing to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeartbeatPacket extends Message {
  public HeartbeatPacket() {
    super(159);
  }

  @Override
  public final void write(final CompressedConnection compressedConnection, final ByteBuffer buffer) {
  }
}
