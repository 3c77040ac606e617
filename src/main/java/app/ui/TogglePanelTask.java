package app.ui;

public final class TogglePanelTask implements Runnable {
   public final HudScreen2 screen;

   public TogglePanelTask(HudScreen2 screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      // Toggles the panel: an open one is closed and cleared, otherwise a new one is shown.
      HudScreen2 hud = this.screen;
      Widget panel = hud.popup;
      if (panel != null) {
         panel.close();
         hud.popup = null;
      } else {
         hud.popup = new PopupPanel(hud);
         hud.addWindow(hud.popup);
         // The panel is packed before it is aligned, so the centring uses its final size.
         hud.popup.pack();
         hud.popup.anchorTo(Alignment.CENTER, 0, 0);
      }

   }
}
