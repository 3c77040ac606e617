/*
 * Decodes a slot mode byte and an int index, then drives the HUD when handled. SLOTS opens the
 * slot machine window. FLIP opens a FlipGameScreen if the login ROM holds the entry it needs;
 * otherwise it shows a dialog and sends a point request. If the HUD is null, handle does nothing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SlotChangePacket extends NetworkTask {
   public SlotMode slot;
   public int index;

   public SlotChangePacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      byte ordinal = this.buffer.get();
      SlotMode[] values = SlotMode.VALUES;
      SlotMode mode = SlotMode.NONE;
      // The byte is signed, so 0x80 arrives as -128; any negative or too-large ordinal falls back
      // to NONE instead of throwing.
      if (ordinal >= 0 && ordinal < values.length) {
         mode = values[ordinal];
      }

      this.slot = mode;
      // The mode byte comes before the 4-byte index, five bytes in all.
      this.index = this.buffer.getInt();
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      SlotMode mode = this.slot;
      int index = this.index;
      GameContext context = (GameContext)session;
      GameHud hud = context.dialogs.hudScreen;

      if (hud != null) {
         if (mode == SlotMode.SLOTS) {
            hud.toggleSlotMachineWindow(true);
         } else {
            if (mode == SlotMode.FLIP) {
               RomBase rom = GameClient.loginState.rom;
               // Both a missing ROM and a ROM without "/a/2/6/4" take the fallback branch.
               if (rom != null && rom.manager.getEntry("/a/2/6/4") != null) {
                  context.dialogs.hudScreen.addWindow(new FlipGameScreen(index));
               } else {
                  context.dialogs.showDialog(Strings4.format(1147, Strings4.section((byte)4)), null);
                  // The request carries FLIP with -1 and 0, so the failure is reported back as
                  // well as shown.
                  GameClient.gameHandle.sendPointRequest(SlotMode.FLIP, (byte)-1, (short)0);
               }
            } else {
               // Every mode except SLOTS and FLIP, NONE included, passes false to
               // toggleSlotMachineWindow.
               hud.toggleSlotMachineWindow(false);
            }
         }
      }
   }
}
