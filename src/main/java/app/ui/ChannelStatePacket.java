/*
 * Decodes a packet holding a flags byte, a mode byte and a string, wraps them in an InfoData
 * stored on the game context, and queues that on the HUD screen. read must run before handle,
 * because handle uses only the fields that read fills.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChannelStatePacket extends NetworkTask {
   public byte mode;
   public String label;
   public byte flags;

   public ChannelStatePacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // The wire order is flags, mode, then label, which differs from the field declaration order,
      // so change the layout by these reads.
      this.flags = this.buffer.get();
      this.mode = this.buffer.get();
      this.label = this.readString();
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      byte mode = this.mode;
      String label = this.label;
      // Only bits 1 (value 2) and 0 (value 1) are used: flags 3 sets both, and higher bits are
      // ignored.
      boolean highFlag = (this.flags & 2) != 0;
      boolean lowFlag = (this.flags & 1) != 0;
      GameContext context = (GameContext)session;
      context.infoWindow = new InfoData(mode, label, highFlag, lowFlag);
      context.dialogs.hudScreen.queueInfoWindow(context.infoWindow);
   }
}
