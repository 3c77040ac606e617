/*
 * Outgoing message built with code 70 whose whole payload is one byte: 1 when enabled is true,
 * otherwise 0.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BoolPacket2 extends Message {
   public boolean enabled;

   public BoolPacket2(boolean enabled) {
      super(70);
      this.enabled = enabled;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.put((byte)(this.enabled ? 1 : 0));
   }
}
