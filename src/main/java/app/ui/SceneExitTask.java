/*
 * Closes a message host if it is still attached to a panel: it removes the host, closes and clears
 * any help window on the HUD, then sends an action with the task's kind, its level and the color
 * of the palette's selected slot.
 */
package app.ui;

public final class SceneExitTask implements Runnable {
   public final ShowMessageTask owner;

   public SceneExitTask(ShowMessageTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      MessageHost host = this.owner.host;
      Widget panel = host.panel;
      if (panel != null) {
         panel.removeWindow(host);
         GameHud screen = GameHud.instance;
         Widget helpWindow = screen.helpWindow;
         if (helpWindow != null) {
            helpWindow.close();
            screen.helpWindow = null;
         }

         ShowMessageTask task = this.owner;
         host = task.host;
         GameClient.gameHandle.sendActionWithData(task.kind, task.level, host.palette.itemColors[host.palette.selectedSlot.id]);
      }
   }
}
