package app.ui;

import java.nio.ByteBuffer;

/**
 * Outgoing message built with 8 whose body is only the text.
 */
public final class StringPacket extends OutgoingMessage {
   public String text;

   public StringPacket(String text) {
      super(8);
      this.text = text;
   }

   @Override
   public final void writeTo(ByteBuffer buffer) {
      BufferUtil3.writeString(this.text, buffer);
   }
}
