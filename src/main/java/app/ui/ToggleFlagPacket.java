/*
 * Network message carrying one byte that becomes an inverted 0/1 flag. read must run before
 * handle, which queues a ResetAction with that flag on the current world and drops it when no
 * world exists.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleFlagPacket extends NetworkTask {
   public int flagValue;

   public ToggleFlagPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   // A received zero byte sets the flag to 1, anything else to 0.
   @Override
   public final void read() {
      this.flagValue = this.buffer.get() == 0 ? 1 : 0;
   }

   @Override
   public final void handle() {
      BattleState world = GameClient.world;
      if (world != null) {
         ResetAction action = new ResetAction(this.flagValue);
         world.queuedEvents.add(action);
      }
   }
}
