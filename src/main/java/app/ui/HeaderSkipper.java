/*
 * Reads a packet body by consuming two shorts, which moves the buffer past four bytes and keeps
 * nothing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderSkipper extends PacketBody {
   @Override
   public final void read(ByteBuffer buffer) {
      buffer.getShort();
      buffer.getShort();
   }
}
