/*
 * A Runnable passed where a close action is wanted. It checks the window's selectedIndex and
 * phase, and does nothing at all unless both are zero; the window is hidden before the server is
 * told.
 */
package app.ui;

/**
 * Closes a SlotMachineWindow as B does: only while it is idle with nothing staked, and the server is told
 * that the player left the slots.
 */
public final class ScreenController implements Runnable {
   public final SlotMachineWindow menu;
   public final GameHud host;

   public ScreenController(SlotMachineWindow menu, GameHud host) {
      this.menu = menu;
      this.host = host;
   }

   @Override
   public final void run() {
      if (this.menu.selectedIndex == 0 && this.menu.phase == 0) {
         this.host.toggleSlotMachineWindow(false);
         GameClient.gameHandle.sendPointRequest(SlotMode.SLOTS, (byte)-1, (short)0);
      }
   }
}
