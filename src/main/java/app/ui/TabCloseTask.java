/*
 * Closes a tab in a tab pane when run. A tab that is not currently selected and still has a panel
 * loses its panel and is removed from both the tab bar and the tab list. The remaining tabs then
 * get their first and last flags recomputed. The selected tab, or a tab without a panel, is left
 * untouched.
 */
package app.ui;

import java.util.ArrayList;

public final class TabCloseTask implements Runnable {
   public final MenuCheckItem tab;
   public final TabHolder tabHolder;

   public TabCloseTask(TabHolder holder, MenuCheckItem tab) {
      this.tabHolder = holder;
      this.tab = tab;
   }

   @Override
   public final void run() {
      Hand pane;
      MenuCheckItem closing;
      if ((closing = this.tab) != (pane = this.tabHolder.tabPane).selected && closing.panel != null) {
         // A tab whose text field is not a child of the pane's tab bar is rejected with an
         // exception.
         if (closing.textField.parent != pane.tabBar) {
            throw new IllegalArgumentException("Invalid tab");
         } else {
            int closedIndex;
            if (closing == pane.selected) {
               closedIndex = pane.tabList.indexOf(closing);
            } else {
               closedIndex = -1;
            }

            closing.setPanel(null);
            pane.tabBar.removeChild(closing.textField);
            pane.tabList.remove(closing);
            if (closedIndex >= 0 && !pane.tabList.isEmpty()) {
               ArrayList list = pane.tabList;
               pane.select((MenuCheckItem)list.get(Math.min(list.size() - 1, closedIndex)));
            }

            int size = pane.tabList.size();

            // Only the first tab gets FIRST and only the last gets LAST. With three tabs left, tab
            // 0 has FIRST and tab 2 has LAST, and a lone tab has both.
            for (int i = 0; i < size; i++) {
               TimedStateTable states = pane.tabList.get(i).textField.stateTable;
               PathOptions flag = Hand.FIRST;
               boolean value;
               if (i == 0) {
                  value = true;
               } else {
                  value = false;
               }

               states.setFlag(flag, value);
               flag = Hand.LAST;
               if (i == size - 1) {
                  value = true;
               } else {
                  value = false;
               }

               states.setFlag(flag, value);
            }

            // When more than two tabs remain, selection moves to the first tab.
            if (this.tabHolder.tabPane.tabList.size() > 2) {
               Hand current = this.tabHolder.tabPane;
               current.select(current.tabList.get(0));
            }
         }
      }
   }
}
