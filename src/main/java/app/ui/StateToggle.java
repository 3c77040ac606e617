/*
 * Reads an item id and a flag byte, then updates the matching guild slot. It marks the container
 * dirty, sets the slot's online state, stamps the current time in seconds and posts a message with
 * the slot label.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StateToggle extends NetworkTask {
   public int itemId;
   public boolean enabled;

   public StateToggle(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.itemId = this.buffer.getInt();
      // Only a byte equal to 1 means enabled; 0, 2 or any other value means disabled.
      boolean isEnabled = this.readByte() == 1;
      this.enabled = isEnabled;
   }

   @Override
   public final void handle() {
      ResourceSlots container;
      SlotHandle slot;
      if ((slot = (SlotHandle)(container = this.getGameState().guildState).slots.get(this.itemId)) != null) {
         container.dirty = true;
         // Message 2604 means enabling, 2605 disabling, and 2623 enabling an already-online slot.
         int messageId = this.enabled ? 2604 : 2605;
         if (this.enabled && slot.online) {
            messageId = 2623;
         }

         slot.online = this.enabled;
         SlotInfo info;
         (info = slot.appearance).size = (int)(System.currentTimeMillis() / 1000L);
         String message = Strings4.format(messageId, info.label);
         GameClient.gameHandle.sendNormalMessage(message);
      }

   }
}
