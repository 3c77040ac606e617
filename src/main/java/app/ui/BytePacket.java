/*
 * Wraps one byte for a packet built with code 4; writePayload puts only that byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BytePacket extends Packet {
   public byte value;

   public BytePacket(byte value) {
      super(4);
      this.value = value;
   }

   @Override
   public final void writePayload(ByteBuffer buffer) {
      buffer.put(this.value);
   }
}
