/*
 * Toggles the HUD popup: an open one is closed and cleared, otherwise a new one is added, packed
 * and centered.
 */
package app.ui;

public final class TogglePanelTask implements Runnable {
   public final GameHud screen;

   public TogglePanelTask(GameHud screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      GameHud hud = this.screen;
      Widget panel = hud.popup;
      if (panel != null) {
         panel.close();
         hud.popup = null;
      } else {
         hud.popup = new PopupPanel(hud);
         hud.addWindow(hud.popup);
         // Packing first gives the popup its size before it is centered.
         hud.popup.pack();
         hud.popup.anchorTo(Alignment.CENTER, 0, 0);
      }

   }
}
