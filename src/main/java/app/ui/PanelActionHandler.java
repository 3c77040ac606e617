/*
 * Connection listener that, on each message, opens a menu titled after the panel entry at the
 * given index, at the event's position; open and close do nothing.
 */
package app.ui;

public final class PanelActionHandler implements ConnectionListener {
   public final PanelHost panel;

   public PanelActionHandler(PanelHost p) {
      this.panel = p;
   }

   @Override
   public final void onOpen() {
   }

   @Override
   public final void onMessage(int index, KeyEvent dropEvent) {
      // Indices outside 0..count-1 are ignored, so a negative or stale index shows no menu.
      if (index >= 0 && index < this.panel.data.count) {
         PanelEntry descriptor = this.panel.data.items.entries[index];
         Dialogs dialogs = Dialogs.instance;
         String title = descriptor.info.title;
         MenuWidget.showAtPosition(dialogs.create(dropEvent.x, dropEvent.y, title), this.panel, dropEvent.x, dropEvent.y);
      }
   }

   @Override
   public final void onClose() {
   }
}
