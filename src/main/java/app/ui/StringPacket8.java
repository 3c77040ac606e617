/*
 * Outgoing message with code 208 whose payload is its text, written by OutgoingPacket.writeString;
 * the connection argument is not used.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket8 extends Message {
   public final String text;

   public StringPacket8(String text) {
      super(208);
      this.text = text;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      OutgoingPacket.writeString(this.text, buffer);
   }
}
