/*
 * Message built with the code 81 that carries one string, which write encodes into the buffer
 * through the shared string writer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket6 extends Message {
   public final String text;

   public StringPacket6(String text) {
      super(81);
      this.text = text;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      OutgoingPacket.writeString(this.text, buffer);
   }
}
