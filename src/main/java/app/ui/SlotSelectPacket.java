/*
 * Handles a packet that marks one chat log entry as read and refreshes the chat pane.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SlotSelectPacket extends NetworkTask {
   public int slotIndex;

   public SlotSelectPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.slotIndex = buffer.getInt();
   }

   @Override
   public final void handle() {
      // The cast throws ClassCastException if the game state is not a GameContext.
      GameContext context = (GameContext)this.getGameState();
      int index = this.slotIndex;
      context.getClass();
      // The pane is refreshed only when markRead returns true and a HUD screen is open.
      if (ChatLog.INSTANCE.markRead(index)) {
         GameHud hud;
         if ((hud = context.dialogs.hudScreen) != null) {
            hud.chatPane.refresh();
            return;
         }
      }
   }
}
