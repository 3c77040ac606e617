/*
 * Outgoing message with type code 157 whose body is its single int value, written with
 * ByteBuffer.putInt.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntPacket3 extends Message {
   public int value;

   public IntPacket3(int value) {
      super(157);
      this.value = value;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putInt(this.value);
   }
}
