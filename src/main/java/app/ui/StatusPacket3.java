/*
 * An inbound chat packet whose read consumes nothing from the buffer and whose handle does
 * nothing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatusPacket3 extends InboundPacket {
   public StatusPacket3(ChatConnection context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void read() {
   }

   @Override
   public final void handle() {
   }
}
