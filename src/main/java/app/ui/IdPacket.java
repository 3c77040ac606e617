/*
 * Outgoing message built with code 169 that writes its value as one four-byte int.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IdPacket extends Message {
   public final int value;

   public IdPacket(int value) {
      super(169);
      this.value = value;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putInt(this.value);
   }
}
