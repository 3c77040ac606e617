/*
 * Outgoing packet, with 8 passed to its base, whose payload is the single text string written
 * through OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket extends Packet {
   public String text;

   public StringPacket(String text) {
      super(8);
      this.text = text;
   }

   @Override
   public final void writePayload(ByteBuffer buffer) {
      OutgoingPacket.writeString(this.text, buffer);
   }
}
