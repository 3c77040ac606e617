/*
 * Runnable that enables the panel's next control unless the view list's selected index is the last
 * item.
 */
package app.ui;

public final class PanelRefresher implements Runnable
{
   public final PagedPanel panel;
   
   public PanelRefresher(final PagedPanel panel) {
      this.panel = panel;
   }
   
   @Override
   public final void run() {
      final PagedPanel panel = this.panel;
      // With 5 items, selected index 4 disables next and index 3 enables it.
      panel.setNextEnabled(panel.view.list.selectedIndex != panel.view.list.items.count() - 1);
   }
}
