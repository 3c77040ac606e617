/*
 * Message type 47 with a three-byte body: the enabled flag as one byte (1 or 0), then targetState
 * as a short in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SetFlagPacket extends Message {
   public boolean enabled;
   public short targetState;

   public SetFlagPacket(short targetState, boolean enabled) {
      super(47);
      this.enabled = enabled;
      this.targetState = targetState;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.put((byte)(this.enabled ? 1 : 0));
      buffer.putShort(this.targetState);
   }
}
