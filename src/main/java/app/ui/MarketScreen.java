/*
 * Builds the market browsing panel for one tab. Monster and item tabs get a toolbar with a
 * saved-search filter, search box, confirm, clear, refresh and quantity controls; own listings
 * gets an order button and refresh. Controls end in host.requestRefresh(tab): quantity changes
 * pass a shared rate limiter, and typing is debounced through a timer task kept on the host.
 * Confirm swaps the whole layout for an advanced search dialog, and the dialog's two callbacks
 * rebuild the normal layout.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class MarketScreen extends FlexContainer {
   /**
    * Static, so all market screens draw from one limiter. A change that tryAcquire refuses is
    * dropped, not queued.
    */
   public static final RateLimiter throttle = new RateLimiter(100);
   public final ActorList itemSelection = new ActorList();
   public final ActorList monsterSelection = new ActorList();
   public TradeWindow host;
   public TargetType tab;
   /**
    * Set while the advanced search dialog is shown. The confirm button's next click then clears it
    * and refreshes rather than reopening the dialog.
    */
   public boolean pendingConfirm;
   public Pagination listingView;
   public FlexContainer gridPanel;
   public CornerStyleBuilder contentRoot;
   public ListView filterList;
   public TextInput searchBox;
   public ListView mainList;
   public Button confirmButton;
   public Button clearButton;
   public Button symbolButton;
   public Button selectButton;
   public short pageIndex;
   public AdvancedSearchDialog popup;
   public int selectedRow;
   public int selectedColumn;

   public MarketScreen(TradeWindow host, TargetType tab, boolean canOrder) {
      this.host = host;
      this.tab = tab;
      // Four quantity labels come from text ids 8050 to 8053; the chosen index is what getQuantity
      // returns.
      String[] quantities = new String[4];
      for(int index = 0; index < quantities.length; ++index) {
         quantities[index] = Strings4.getText(index + 8050);
      }

      this.mainList = new ListView(new ObjectList(quantities));
      // Selected before onChange is attached, so the initial selection triggers no refresh.
      this.mainList.setSelectedIndex(0);
      this.mainList.onChange(() -> {
         if (throttle.tryAcquire()) {
            this.pageIndex = 0;
            host.requestRefresh(tab);
         }
      });
      this.searchBox = new TextInput();
      this.searchBox.applyDefaults();
      // Each edit goes to scheduleRefresh, which collapses bursts of typing into one timed
      // refresh.
      this.searchBox.addListener((value) -> {
         this.scheduleRefresh(host, tab, value);
      });
      this.confirmButton = new Button(Strings4.getText(8010));
      this.confirmButton.onClick(() -> {
         if (!this.pendingConfirm) {
            this.showPanel(tab);
         } else {
            this.pendingConfirm = false;
            host.requestRefresh(tab);
         }
      });
      this.symbolButton = new Button("\u21bb");
      this.symbolButton.setStyleName("button-symbol");
      this.symbolButton.setTooltip(Strings4.getText(8035));
      this.symbolButton.setMinWidth(100);
      // Refresh is neither throttled nor debounced, and unlike a quantity change it keeps the
      // current page.
      this.symbolButton.onClick(() -> {
         host.requestRefresh(tab);
      });
      this.selectButton = new Button(Strings4.getText(8042));
      // sendOrders checks canOrder again and shows an error instead of sending.
      if (!canOrder) {
         this.selectButton.setEnabled(false);
      }

      this.selectButton.onClick(() -> {
         sendOrders(canOrder, host);
      });
      this.gridPanel = new MarketInputPanel(this);
      // Only monster and item tabs create the clear button and a ListingPanel. Own listings gets a
      // ThrottleListener, and any other tab sets no listing view.
      if (tab == TargetType.MONSTER || tab == TargetType.ITEM) {
         this.clearButton = new Button("\u2612");
         this.clearButton.setStyleName("button-symbol");
         this.clearButton.setTooltip(Strings4.getText(8036));
         this.clearButton.setMinWidth(100);
         this.clearButton.setEnabled(true);
         // Disables itself and drops the cached dialog so the next confirm builds a fresh one. It
         // then empties this tab's selection and refreshes.
         this.clearButton.onClick(() -> {
            this.clearButton.setEnabled(false);
            this.pendingConfirm = false;
            this.popup = null;
            this.activeSelection().clear();
            host.requestRefresh(tab);
         });
         this.listingView = new ListingPanel(this, host, tab);
         if (this.activeSelection().size == 0) {
            this.clearButton.setEnabled(false);
         }
      } else if (tab == TargetType.OWN_LISTINGS) {
         this.listingView = new ThrottleListener(this, host, tab);
      }

      // Runs last because rebuildLayout adds the controls and the listingView created above.
      this.rebuildLayout(tab);
      if (this.tab == TargetType.OWN_LISTINGS) {
         this.searchBox.setVisible(false);
         this.mainList.setVisible(false);
      }
   }

   public static NamedValue wrapEntry(SavedSearch search) {
      return new NamedValue(search, search.name);
   }

   public static boolean matchesTab(TargetType tab, SavedSearch search) {
      return search.category == tab;
   }

   /**
    * Sends, in one packet, the ids of orders in state 1 or with a positive quantity; null slots
    * are skipped, and nothing is sent when none qualify. For example, [A state 1, null, B state 0
    * qty 0, C qty 3] sends A's and C's ids in that order.
    */
   public static void sendOrders(boolean canOrder, TradeWindow host) {
      if (!canOrder) {
         GameClient.gameHandle.showError(Strings4.getText(8029));
         return;
      }

      IntList selection = new IntList(10);
      MarketEntry[] orders;
      int count = (orders = host.orders).length;

      for(int index = 0; index < count; ++index) {
         MarketEntry order;
         if ((order = orders[index]) != null && (order.state == 1 || order.quantity > 0)) {
            selection.add(order.id);
         }
      }

      if (selection.size != 0) {
         GameClient.gameHandle.outbox.send(new MarketOrdersPacket(selection.toArray()));
      }
   }

   /**
    * Entry 0 carries a null search, which empties the search box and removes its highlight.
    * Otherwise the first decoded SearchItem's name fills the box, highlighted; with no SearchItem
    * the box stays as it was. Either way the page resets and the host refreshes.
    */
   private void onSearchSelected(TargetType tab) {
      SavedSearch search;
      if ((search = (SavedSearch)((NamedValue)this.filterList.getSelected()).value) == null) {
         this.searchBox.setText("", false);
         this.searchBox.setHighlighted(false);
      } else {
         PacketRegistry.decodeItems(search.data, 0).stream().filter((entry) -> {
            return entry instanceof SearchItem;
         }).map((entry) -> {
            return (SearchItem)entry;
         }).map(this::labelFor).findFirst().ifPresent(this::applySearchText);
      }

      this.pageIndex = 0;
      this.host.requestRefresh(tab);
   }

   /**
    * Walks the grid cells in order, adding a row at each cell whose hasChanged is set and counting
    * columns only inside the target row. For example, with nine cells and hasChanged on c2, c5 and
    * c8, row 0 is c3 to c5, so (0, 1) focuses c4.
    */
   public final void refreshSelection() {
      ArrayList cells = ((FlexContainer)this.contentRoot.target).layout.cells;
      // the row counter reaches 0 at the first row break
      int row = -1;
      int column = 0;

      for(CornerStyleBuilder cell : (ArrayList<CornerStyleBuilder>)cells) {
         if (row == this.selectedRow) {
            if (column == this.selectedColumn) {
               EventBus.focus((Widget)cell.target);
               return;
            }

            ++column;
         }

         if (cell.hasChanged) {
            ++row;
         }
      }

      // Falls back to the top-left cell when the stored position is no longer in the grid; a grid
      // with no row after the first keeps the focus where it is.
      if (this.selectedRow != 0 || this.selectedColumn != 0) {
         // Since (0, 0) never enters this branch, the nested refreshSelection cannot recurse
         // again.
         this.selectItem(0, 0);
      }
   }

   public final byte getQuantity() {
      return (byte)this.mainList.selection.index;
   }

   /**
    * Every tab except ITEM, own listings included, uses the monster selection.
    */
   public final ActorList activeSelection() {
      return this.tab == TargetType.ITEM ? this.itemSelection : this.monsterSelection;
   }

   /**
    * Replaces the whole layout with the dialog. The dialog is built once with the tab's live
    * selection and reused until clearAndRefresh or the clear button discards it; resetAndRefresh
    * keeps it.
    */
   public final void showPanel(TargetType tab) {
      this.pendingConfirm = true;
      if (this.popup == null) {
         this.popup = new AdvancedSearchDialog(tab, GameClient.gameHandle.trainerData, this.activeSelection(), true, () -> {
            this.clearAndRefresh(tab);
         }, () -> {
            this.resetAndRefresh(tab);
         });
      }

      super.layout.clearChildren();
      CornerStyleBuilder cell = super.layout.add(this.popup);
      cell.visibilityFlag = 1;
      cell.enabledFlag = 1;
      cell.fill();
      if (GameClient.isSandboxOrMobile()) {
         cell.setBottomEndCornerSize(160.0F);
         cell.setTopStartCornerSize(0.0F);
      }

   }

   /**
    * On sandbox or mobile, each pass invalidates the layout and sizes the content root's bottom
    * end to the HUD header height, so it follows header changes.
    */
   @Override
   public final void layoutChildren() {
      super.layoutChildren();
      if (GameClient.isSandboxOrMobile()) {
         this.invalidateLayout();
         this.contentRoot.setBottomEndCornerSize(this.host.hud.header.height);
      }

   }

   /**
    * Row width is the sum of maxLines over the cells up to and including the first with
    * hasChanged; the request is then clamped into the grid and focused. For example, nine cells
    * with maxLines 1 and hasChanged on the third give width 3, so (5, -1) becomes (2, 0).
    */
   public final void selectItem(int row, int column) {
      ArrayList cells = ((FlexContainer)this.contentRoot.target).layout.cells;
      int rowLength = 0;

      for(CornerStyleBuilder cell : (ArrayList<CornerStyleBuilder>)cells) {
         rowLength = cell.maxLines.intValue() + rowLength;
         if (cell.hasChanged) {
            break;
         }
      }

      if (rowLength == 0) {
         return;
      }

      this.selectedRow = MathUtils.clamp(row, 0, cells.size() / rowLength - 1);
      this.selectedColumn = MathUtils.clamp(column, 0, rowLength - 1);
      this.refreshSelection();
   }

   /**
    * Clears and refills both the outer layout and the grid panel, which lets it restore the screen
    * after the dialog replaced it. The outer layout ends with three rows: the grid panel holding
    * the toolbar, the expanding content root, and the listing view. The filter list is recreated
    * and returns to entry 0.
    */
   public final void rebuildLayout(TargetType tab) {
      super.layout.clearChildren();
      this.gridPanel.layout.clearChildren();
      super.layout.defaults().setBottomEndCornerSize(2.0F);
      this.gridPanel.layout.defaults().setBottomEndCornerSize(2.0F);
      if (GameClient.isNotSandbox()) {
         super.layout.pad(3.0F);
      }

      // Only saved searches whose category equals this tab are listed, after a "none" entry whose
      // value is null.
      List entries = GameClient.gameHandle.trainerData.searches().stream().filter((entry) -> {
         return matchesTab(tab, entry);
      }).map(MarketScreen::wrapEntry).collect(Collectors.toList());
      ObjectList options = new ObjectList(entries);
      options.insert(0, new NamedValue(null, Strings4.getText(8084)));
      this.filterList = new ListView();
      this.filterList.setItems(options);
      // Set before onChange is attached, so a rebuild does not fire onSearchSelected.
      this.filterList.setSelectedIndex(0);
      this.filterList.onChange(() -> {
         this.onSearchSelected(tab);
      });
      CornerStyleBuilder toolbar = this.gridPanel.layout.add(new Widget());
      toolbar.resetAlpha();
      toolbar.setVisibilityOn();
      if (tab == TargetType.MONSTER || tab == TargetType.ITEM) {
         CornerStyleBuilder cell = toolbar.host.add(this.filterList);
         cell = cell.host.add(this.searchBox).setBottomEndCornerSize(5.0F).setGravityDefault();
         cell = cell.host.add(this.confirmButton);
         cell = cell.host.add(this.clearButton);
         cell = cell.host.add(this.symbolButton);
         cell = cell.host.add(this.mainList).resetScale();
         cell.setBottomEndCornerSize(GameClient.isSandboxOrMobile() ? 60.0F : 0.0F).host.row();
      } else if (tab == TargetType.OWN_LISTINGS) {
         CornerStyleBuilder cell = toolbar.host.add(this.selectButton);
         cell = cell.host.add(this.symbolButton);
         cell.setBottomEndCornerSize(GameClient.isSandboxOrMobile() ? 60.0F : 0.0F).host.row();
      }

      CornerStyleBuilder gridCell = super.layout.add(this.gridPanel);
      gridCell.resetAlpha();
      gridCell.setVisibilityOn();
      gridCell.host.row();
      // contentRoot is replaced on every rebuild; refreshSelection and selectItem read the cells
      // of its target.
      CornerStyleBuilder contentCell = (this.contentRoot = super.layout.add(new Widget())).setGravityDefault();
      contentCell.resetScale();
      contentCell.expand();
      contentCell.resetAlpha().host.row();
      if (GameClient.isNotSandbox()) {
         this.contentRoot.setTopStartCornerSize(10.0F);
      }

      // maxLines, the field selectItem sums as row width, is set here to the layout's column
      // count.
      super.layout.add(this.listingView).setGravityDefault().maxLines = super.layout.columnCount;
   }

   private void applySearchText(String text) {
      this.searchBox.setText(text, false);
      this.searchBox.setHighlighted(true);
   }

   private String labelFor(SearchItem item) {
      if (this.tab == TargetType.MONSTER) {
         return SpeciesRegistry.getInstance().getById(item.itemId).getLocalizedName(true);
      } else {
         return Strings4.getText(ItemRegistry.instance.getOrCreate(item.itemId).nameId);
      }
   }

   /**
    * First dialog callback. The clear button state is taken from the selection size before the
    * selection is emptied. The normal layout is then rebuilt and the dialog dropped.
    */
   private void clearAndRefresh(TargetType target) {
      this.pendingConfirm = false;
      Button button;
      boolean enabled;
      if ((button = this.clearButton) != null) {
         if (this.activeSelection().size > 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         button.setEnabled(enabled);
      }

      this.rebuildLayout(this.tab);
      this.popup = null;
      this.activeSelection().clear();
      this.host.requestRefresh(target);
   }

   /**
    * Second dialog callback: rebuilds as clearAndRefresh does but keeps the selection and the
    * cached dialog, and resets the page.
    */
   private void resetAndRefresh(TargetType target) {
      this.pendingConfirm = false;
      Button button;
      boolean enabled;
      if ((button = this.clearButton) != null) {
         if (this.activeSelection().size > 0) {
            enabled = true;
         } else {
            enabled = false;
         }

         button.setEnabled(enabled);
      }

      this.rebuildLayout(this.tab);
      this.pageIndex = 0;
      this.host.requestRefresh(target);
   }

   /**
    * Replaces the host's pending task on every edit. A pending task with a positive deadline
    * passes its remaining time to the new task instead of a fresh 250, so steady typing does not
    * push the refresh later. For example, a deadline of 1000 read at 900 gives a delay of 100,
    * scheduled as 0.1; a deadline already past gives a negative delay.
    */
   private void scheduleRefresh(TradeWindow host, TargetType target, int value) {
      this.pageIndex = 0;
      long delay = 250L;
      TimerTask task;
      if ((task = host.pendingTask) != null) {
         long deadline;
         synchronized(task) {
            deadline = task.deadline;
         }

         // a refresh is still pending: keep its remaining delay
         if (deadline > 0L) {
            TimerTask pending = host.pendingTask;
            long pendingDeadline;
            synchronized(pending) {
               pendingDeadline = pending.deadline;
            }

            delay = pendingDeadline - System.nanoTime() / 1000000L;
            host.pendingTask.cancel();
            host.pendingTask = null;
         }
      }

      host.prepareSearch(target);
      MarketRefreshTask refreshTask = new MarketRefreshTask(host, target);
      host.pendingTask = TimerScheduler.getInstance().schedule(refreshTask, delay / 1000.0F);
      this.searchBox.text.toString();
   }
}
