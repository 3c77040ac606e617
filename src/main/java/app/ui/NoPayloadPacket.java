/*
 * Defines message type 5, which has an empty body.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoPayloadPacket extends Message {
   public NoPayloadPacket() {
      super(5);
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
   }
}
