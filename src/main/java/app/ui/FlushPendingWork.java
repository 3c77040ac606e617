package app.ui;

/**
 * Flushes the list panel of the current Dialogs instance, if there is one.
 */
public final class FlushPendingWork implements Runnable {
   @Override
   public final void run() {
      Dialogs dialogs = Dialogs.instance;
      if (dialogs == null) return;

      // A current Dialogs without a list panel is also a no-op.
      LoginPanel listPanel = dialogs.listPanel;
      if (listPanel != null) {
         listPanel.flush();
      }
   }
}
