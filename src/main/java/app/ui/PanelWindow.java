/*
 * Builds a menu window for the panel event type and calls showRequest during construction.
 */
package app.ui;

/** The window of a panel request (EventType.PANEL_WINDOW), answered as any MenuWindow. */
public final class PanelWindow extends MenuWindow {
   public PanelWindow(byte id) {
      super(id, EventType.PANEL_WINDOW);
      this.showRequest();
   }
}
