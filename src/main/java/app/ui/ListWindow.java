/*
 * Builds the list-window menu for the given id and shows the request at once.
 */
package app.ui;

/** The window of a list request (EventType.LIST_WINDOW), answered as any MenuWindow. */
public final class ListWindow extends MenuWindow {
   public ListWindow(byte id) {
      super(id, EventType.LIST_WINDOW);
      this.showRequest();
   }
}
