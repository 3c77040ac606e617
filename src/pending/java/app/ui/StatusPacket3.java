package app.ui;

import java.nio.ByteBuffer;

/**
 * Both hooks are empty, so this packet reads no fields and changes no state.
 */
public final class StatusPacket3 extends BasePacket {
   public StatusPacket3(PacketContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readFields() {
   }

   @Override
   public final void apply() {
   }
}
