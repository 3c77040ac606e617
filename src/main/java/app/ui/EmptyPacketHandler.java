/*
 * Message with type code 23 that carries no payload, so write puts nothing into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyPacketHandler extends Message {
   public EmptyPacketHandler() {
      super(23);
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
   }
}
