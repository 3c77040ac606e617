/*
 * Builds and runs the inventory window: one tab per item category, each holding a grid of the
 * player's item entries filtered by the group setting, plus a search box, a money label and an
 * info ribbon when the client is in sandbox or mobile mode. The constructor picks full, single-tab
 * (temporary event inventory) or empty (shared) layouts, and addTab wires each grid, tab button
 * and icon into the tab list. Item actions chosen from the context menu or the keyboard open one
 * of four popups over the content or send a request through the game session. onClose tears every
 * popup down and restores the title and focus. Keyboard navigation keeps a row and column cursor
 * into the current grid, with row -1 meaning the tab header.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.stream.Stream;

public final class InventoryTabbedFrame extends BaseWidget implements SlotCallback, Marker5 {

    /**
     * Always reports not ready; the value does not depend on any state of the frame.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

    public final GameHud host;
    /**
     * When true the frame builds no tabs, update does nothing, and closing goes to the hud's
     * pending window instead of its stats window.
     */
    public final boolean shared;
    /**
     * True when the current screen is one of the two temporary event inventories; it switches the
     * title, the tab icon and the pocket check in matchesFilter.
     */
    public final boolean temporary;
    /**
     * Categories that update and search walk: every visible category normally, or just MAIN for a
     * temporary inventory.
     */
    public final ItemCategory[] visibleTabs;
    
    public final TabList tabList;
    public final Layout contentPanel;
    public ItemCategory currentTab;
    /**
     * Both arrays are indexed by ItemCategory.index, not by the order tabs were added to tabList.
     */
    public final TabItem[] tabItems;
    public final InventoryItemList[] tabGrids;
    public Label moneyLabel;
    public final TextInput tabBar;

    /**
     * At most one of each of these four popups exists; opening one replaces any old one of the
     * same kind, and onClose removes all of them.
     */
    public BattleActionPanel detailPopup;
    public TabModel itemPopup;
    public ItemUseDialog menuPopup;
    public LearnPanel tradePopup;
    public InventoryItemInfoPanel ribbon;
    /**
     * Row cursor into the current grid's pendingControls; -1 means the tab header row is selected.
     */
    public int selectedTabIndex = -1;
    /**
     * Column within the selected row, or the tab position while selectedTabIndex is -1;
     * getSelectedCell clamps it back into range.
     */
    public int selectedItemIndex;
    public final InventoryType inventoryType;
    /**
     * Icon frames shared by all instances, keyed by the boxed Short icon id set up in addTab.
     */
    public static final HashMap tabCache = new HashMap();

    /**
     * A temporary inventory that is not shared gets one tab; a shared frame gets zero-length tab
     * arrays and no tabs.
     */
    public InventoryTabbedFrame(GameHud host, boolean shared) {
        super(GameClient.isSandboxOrMobile());
        // Set before the title is built, since both title branches and the temporary tab list read
        // it.
        currentTab = ItemCategory.MAIN;
        selectedItemIndex = 0;
        this.host = host;
        this.shared = shared;
        setOnClose(this::close);
        if (GameClient.isSandboxOrMobile()) {
            setStyleId("mobile-inventory-tabbedframe");
        } else {
            setStyleId("inventory-tabbedframe");
        }
        setLayer(1);
        // Read once here, so a later change of screen does not retarget this frame; update reads
        // the bag for this stored type.
        final InventoryType screen = GameClient.gameHandle.getCurrentScreen();
        inventoryType = screen;
        temporary = (screen == InventoryType.TEMPORARY_EVENT_INVENTORY
                || screen == InventoryType.TEMPORARY_SHARED_EVENT_INVENTORY);
        if (temporary) {
            setTitle(Strings4.getString(1460).toUpperCase());
            // Shared frames get zero-length arrays, so the loops in layoutChildren and search have
            // nothing to visit.
            final int tabCount = shared ? 0 : 1;
            tabItems = new TabItem[tabCount];
            tabGrids = new InventoryItemList[tabCount];
            visibleTabs = new ItemCategory[]{currentTab};
        } else {
            // Title is string 1400 with a number and " - " appended, then the tab's label in upper
            // case; showTab and onClose build the same text.
            setTitle(TextUtil2.appendNumber(1400, new StringBuilder(), " - ")
                    .append(Strings4.getString((currentTab).labelId).toUpperCase()).toString());
            tabItems = new TabItem[shared ? 0 : ItemCategory.VALUES.length];
            tabGrids = new InventoryItemList[shared ? 0 : ItemCategory.VALUES.length];
            visibleTabs = ItemCategory.visibleCategories;
        }
        final TextInput tabBar;
        this.tabBar = (tabBar = new TextInput());
        tabBar.setReadOnly(false);
        // Every key the search box reports goes to onKey, which runs the live search.
        tabBar.addListener(this::onKey);
        final TabList tabList;
        this.tabList = (tabList = new TabList());
        tabList.setCollapsible(false);
        tabList.setStyleId("tabbedpane");
        final Layout contentPanel;
        this.contentPanel = (contentPanel = new Layout());
        // The content panel lays out only the tab list; the search box and money label are
        // attached straight to the frame and placed in layoutChildren.
        contentPanel.setLayoutData(contentPanel.builder().withSpacing(10).add(tabList));
        contentPanel.setConstraint(contentPanel.constraintFor(tabList));
        setContent(contentPanel);
        attachChild(tabBar);
        if (GameClient.isSandboxOrMobile()) {
            final Label moneyLabel;
            this.moneyLabel = (moneyLabel = new Label(Strings4.formatString(1928, NumberFormat.getInstance().format(GameClient.gameHandle.getPlayerState().getMoney()))));
            attachChild(moneyLabel);
        }
        if (GameClient.isSandboxOrMobile()) {
            final InventoryItemInfoPanel ribbon;
            this.ribbon = (ribbon = new InventoryItemInfoPanel(this));
            attachChild(ribbon);
        }
        // Entries pass the group filter when their def.flags equals this setting or is -1; for
        // example with setting 2, flags 2 and -1 pass and flags 3 does not.
        final byte defaultFilter = GameClient.settings.defaultGroup;
        final ItemEntry2[] items = GameClient.gameHandle.getItemBag(screen).getEntries();
        // Not temporary, or shared: one tab per visible category, though a shared frame adds none.
        // Temporary and not shared: one tab filtered by group only, ignoring pocket.
        if (shared || (screen != InventoryType.TEMPORARY_EVENT_INVENTORY && screen != InventoryType.TEMPORARY_SHARED_EVENT_INVENTORY)) {
            for (final ItemCategory tab : ItemCategory.visibleCategories) {
                if (!shared) {
                    this.addTab(tab, Stream.of(items).filter(entry -> matchesTab(tab, defaultFilter, entry)).toArray(ItemEntry2[]::new));
                }
            }
        } else {
            this.addTab(currentTab, Stream.of(items).filter(entry -> matchesType(defaultFilter, entry)).toArray(ItemEntry2[]::new));
        }
        // Initial size only; layoutChildren sets the real size each layout pass.
        setSize(550, 140);
    }

    /**
     * Items whose def.delay exceeds 1 first ask for an amount, with delay as the dialog's amount
     * argument; otherwise confirmUse runs straight away with an amount of 1.
     */
    private void useItem(final ItemEntry2 itemEntry2) {
        final short delay;
        if ((delay = itemEntry2.def.delay) > 1) {
            final AmountConfirmDialog openDialog;
            // If an amount dialog is already open it is focused and no second one is created.
            if ((openDialog = (AmountConfirmDialog) ComponentFinder.find(Dialogs.instance, AmountConfirmDialog.class)) != null) {
                EventBus.focus(openDialog);
                return;
            }
            final String message = Strings4.formatString(1432, Strings4.getString(itemEntry2.type.nameId));
            final AmountConfirmDialog quantityDialog = new AmountConfirmDialog(message, delay, new ValueClampTask(this, itemEntry2), this);
            final Dialogs dialogs = Dialogs.instance;
            dialogs.show(quantityDialog, dialogs.getDefaultLayer());
        } else {
            this.confirmUse(itemEntry2, (short) 1);
        }
    }

    private void dropItem(final ItemEntry2 itemEntry2) {
        // Sends the fixed action id 372 with the item's id as the target and a count of 0, via
        // onItemUsed, which also closes any popup.
        this.onItemUsed((short) 372, 0, itemEntry2.def.id, (short) 0, (byte) (-1));
    }

    /**
     * itemEntry2 is the bag entry looked up with id 1028 in buildContextMenu; if the bag has none
     * the error message is shown and nothing is sent.
     */
    private void stackItems(final ItemEntry2 itemEntry2, final ItemEntry2 targetEntry) {
        if (itemEntry2 == null) {
            GameClient.gameHandle.showError(Strings4.getString(8580));
            return;
        }
        final TimedEvent def = itemEntry2.def;
        this.onItemUsed(def.priority, def.id, targetEntry.def.id, (short) 1, (byte) (-1));
    }

    /**
     * Shows slot n as n + 1 in the message, so slot 0 reads as 1, then binds the item to toolbar
     * button n only when n is inside the button array.
     */
    public static void highlightSlot(final ItemEntry2 itemEntry2, final int n) {
        if (GameHud.instance.toolbar != null) {
            final Dialogs dialogs = Dialogs.instance;
            dialogs.showMessage(-1, Strings4.formatStrings(1415, new String[]{itemEntry2.getDescription(), n + 1 + ""}));
            final Toolbar toolbar = GameHud.instance.toolbar;
            final TimedEvent def = itemEntry2.def;
            final short priority = def.priority;
            final int itemId = def.id;
            if (n >= 0 && n < toolbar.buttons.length) {
                toolbar.buttons[n].assign(itemId, priority, true);
            }
        }
    }

    /**
     * Does nothing when the factory returns null; otherwise the new scene becomes
     * GameClient.world, which blocks performAction and the use entries of the context menu while
     * it is set.
     */
    public static void joinHub(final ItemEntry2 itemEntry2) {
        final BattleState scene = SceneFactory.createScene(itemEntry2.type.flagKind);
        if (scene == null) {
            return;
        }
        scene.queuedEvents.add(new CreatedTimeStamp());
        GameClient.world = scene;
    }

    /**
     * On mobile the ribbon is cleared when the amount reaches def.delay; for example with delay 5,
     * dropping 5 clears it and dropping 3 leaves it.
     */
    private void dropStack(final ItemEntry2 itemEntry2, final short n) {
        final GameSession gameHandle = GameClient.gameHandle;
        gameHandle.outbox.send(new DropStackPacket(itemEntry2.def.id, n));
        if (GameClient.isSandboxOrMobile() && n >= itemEntry2.def.delay) {
            this.ribbon.setItem(null);
        }
    }

    /**
     * Saves the stats window position on the hud before disposing it, so it can be reopened in the
     * same place.
     */
    public static void restoreView() {
        final GameHud instance = GameHud.instance;
        final Widget statsWindow;
        if ((statsWindow = instance.statsWindow) != null) {
            instance.statsX = statsWindow.x;
            instance.statsY = statsWindow.y;
            statsWindow.dispose();
            instance.statsWindow = null;
            Dialogs.instance.refresh();
        }
    }

    /**
     * Disposes the hud's pending window without saving a position, unlike restoreView.
     */
    public static void clearPendingView() {
        final GameHud instance = GameHud.instance;
        final Widget pendingWindow;
        if ((pendingWindow = instance.pendingWindow) != null) {
            pendingWindow.dispose();
            instance.pendingWindow = null;
            Dialogs.instance.refresh();
        }
    }

    /**
     * array holds scrollY values indexed by category index, as captured at the start of update.
     */
    private void restoreScroll(final ItemCategory category, final int[] array) {
        final int index = category.index;
        this.tabGrids[index].listContainer.setScroll(array[index]);
    }

    /**
     * Same as matchesTab, except that in a temporary inventory the pocket check is skipped so
     * every pocket lands in the single tab.
     */
    private boolean matchesFilter(final ItemCategory category, final byte b, final ItemEntry2 itemEntry2) {
        final byte flags;
        return (itemEntry2.type.pocket == category || this.temporary) && ((flags = itemEntry2.def.flags) == b || flags == (byte) (-1));
    }

    /**
     * Runs when a tab is selected; the title tracks the selected category except in temporary
     * mode, where it stays fixed.
     */
    private void showTab(final ItemCategory tab) {
        this.currentTab = tab;
        if (this.temporary) {
            this.setTitle(Strings4.getString(1460).toUpperCase());
        } else {
            this.setTitle(TextUtil2.appendNumber(1400, new StringBuilder(), " - ")
                    .append(Strings4.getString(this.currentTab.labelId).toUpperCase()).toString());
        }
    }

    public static boolean matchesTab(final ItemCategory category, final byte b, final ItemEntry2 itemEntry2) {
        final byte flags;
        return itemEntry2.type.pocket == category && ((flags = itemEntry2.def.flags) == b || flags == (byte) (-1));
    }

    public static boolean matchesType(final byte b, final ItemEntry2 itemEntry2) {
        final byte flags;
        return (flags = itemEntry2.def.flags) == b || flags == (byte) (-1);
    }

    /**
     * Codes 66 and 111 only refresh the selection; any other key reruns the search with the box's
     * current text.
     */
    private void onKey(final int n) {
        if (n == 66 || n == 111) {
            this.refreshSelection();
        } else {
            final String string = this.tabBar.text.toString();
            Widget parent = null;
            // Blank text after normalizing reapplies the filter on every grid, which restores full
            // lists.
            if (Matcher2.normalize(string, true).isEmpty()) {
                for (final InventoryItemList list : this.tabGrids) {
                    list.applySearchFilter();
                }
            } else {
                // A non-empty search moves the cursor to the tab header and searches the current
                // tab first, so its match wins over matches in other tabs.
                this.selectedTabIndex = -1;
                ItemCategory tabIndex = this.currentTab;
                parent = this.tabGrids[tabIndex.index].applySearchFilter();
                for (final ItemCategory tab : this.visibleTabs) {
                    if (tab != this.currentTab) {
                        final Widget applySearchFilter = this.tabGrids[tab.index].applySearchFilter();
                        // Only the first other tab with a non-null result is kept, in visibleTabs
                        // order.
                        if (parent == null) {
                            tabIndex = tab;
                            parent = applySearchFilter;
                        }
                    }
                }
                if (parent != null) {
                    // Focus is read before the tab switch and put back afterwards, so the user can
                    // keep typing.
                    final boolean focused = this.tabBar.isFocused();
                    this.tabList.selectItem(this.tabList.tabs.get((tabIndex).index));
                    if (focused) {
                        EventBus.focus(this.tabBar);
                    }
                    this.tabGrids[tabIndex.index].listContainer.scrollToChild(parent);
                }
            }
        }
    }

    /**
     * Builds the grid for one category, hooks it into a new tab, then picks that tab's icon;
     * tabGrids and tabItems must not be read at this index before this runs.
     */
    public final void addTab(final ItemCategory itemCategory, final ItemEntry2[] array) {
        final InventoryItemList list;
        this.tabGrids[itemCategory.index] = (list = new InventoryItemList(this, this.ribbon, itemCategory, array));
        final TabList tabList = this.tabList;
        final String label = GameClient.isSandboxOrMobile() ? Strings4.getString(itemCategory.labelId) : "";
        final TabItem tabItem = new TabItem(tabList, new ButtonActor());
        tabItem.tabWidget.setLabel(label);
        // A fresh TabItem has no grid yet, so this attaches the list to the holder, visible only
        // if the tab is selected.
        if (tabItem.gridWidget != list) {
            if (tabItem.gridWidget != null) {
                tabList.holder.removeChild(tabItem.gridWidget);
            }
            tabItem.gridWidget = list;
            tabItem.gridWidget.setVisible(tabItem.getValue());
            tabList.holder.addChild(tabItem.gridWidget, tabList.holder.getDefaultLayer());
        }
        tabList.header.addChild(tabItem.tabWidget, tabList.header.getDefaultLayer());
        tabList.tabs.add(tabItem);
        // The first tab added becomes the selected one, so a tab is always shown once any tab
        // exists.
        if (tabList.tabs.size() == 1) {
            tabList.selectItem(tabItem);
        }
        final int size = tabList.tabs.size();
        // FIRST and LAST are recomputed over all tabs on each add; with three tabs, tab 0 gets
        // FIRST, tab 2 gets LAST and tab 1 neither.
        for (int i = 0; i < size; ++i) {
            final TimedStateTable states = tabList.tabs.get(i).tabWidget.stateTable;
            states.setFlag(TabList.FIRST, i == 0);
            states.setFlag(TabList.LAST, i == size - 1);
        }
        this.tabItems[itemCategory.index] = tabItem;
        final Button tabWidget = this.tabItems[itemCategory.index].tabWidget;
        tabWidget.setStyleId("inventory-tab-empty");
        tabWidget.applyStyle();
        this.tabItems[itemCategory.index].setOnSelect(() -> this.showTab(itemCategory));
        int n;
        // Icon id chosen by the category's ordinal; ordinal 5 and any other unlisted value use the
        // default.
        switch (itemCategory.ordinal()) {
            case 1:
                n = 5476;
                break;
            case 2:
                n = 5004;
                break;
            case 3:
                n = 5252;
                break;
            case 4:
                n = 5155;
                break;
            case 6:
                n = 5017;
                break;
            case 7:
                n = 5057;
                break;
            case 0:
                n = 5436;
                break;
            default:
                n = 5459;
                break;
        }
        // Temporary inventories use one shared icon regardless of category.
        if (this.temporary) {
            n = 1421;
        }
        SpriteFrame[] array2;
        // Key is boxed to Short both here and in put, so lookups match; a key of another boxed
        // type would never be found. The pair holds the frames returned for true and for false.
        if ((array2 = (SpriteFrame[]) InventoryTabbedFrame.tabCache.get((short) n)) == null) {
            InventoryTabbedFrame.tabCache.put((short) n, array2 = new SpriteFrame[]{ItemIconRegistry.instance.findItemById((short) n, true), ItemIconRegistry.instance.findItemById((short) n, false)});
        }
        final ItemDrawList drawList = ((ButtonActor) this.tabItems[itemCategory.index].tabWidget).layout;
        drawList.setImages(array2);
        if (GameClient.isSandboxOrMobile()) {
            drawList.setSize(48, 48);
            drawList.setOffset(6, 6);
        }
    }

    /**
     * Shared frames close the hud's pending window; others save the stats window position first
     * and dispose that window.
     */
    public final void close() {
        if (this.shared) {
            final GameHud host = this.host;
            final Widget pendingWindow;
            if ((pendingWindow = host.pendingWindow) != null) {
                pendingWindow.dispose();
                host.pendingWindow = null;
                Dialogs.instance.refresh();
            }
        } else {
            final GameHud host2 = this.host;
            final Widget statsWindow;
            if ((statsWindow = host2.statsWindow) != null) {
                host2.statsX = statsWindow.x;
                host2.statsY = statsWindow.y;
                statsWindow.dispose();
                host2.statsWindow = null;
                Dialogs.instance.refresh();
            }
        }
    }

    /**
     * Rebuilds every visible tab from the bag after its contents change, keeping each tab's scroll
     * position and the current search.
     */
    public final void update() {
        if (this.shared) {
            return;
        }
        final ItemCategory[] visibleTabs;
        // Scroll positions are captured before the lists are replaced, since rebuilding a list
        // changes its scroll.
        final int[] array = new int[(visibleTabs = this.visibleTabs).length];
        for (final ItemCategory itemCategory : visibleTabs) {
            final int n = itemCategory.index;
            array[n] = this.tabGrids[n].listContainer.scrollY;
        }
        final byte filterMask = GameClient.settings.defaultGroup;
        final ItemEntry2[] items = GameClient.gameHandle.getItemBag(this.inventoryType).getEntries();
        for (final ItemCategory tab : this.visibleTabs) {
            final InventoryItemList list = this.tabGrids[tab.index];
            list.items = Stream.of(items).filter(entry -> this.matchesFilter(tab, filterMask, entry)).toArray(ItemEntry2[]::new);
            list.applySearchFilter();
            // Scroll is restored through a task posted to the renderer rather than set right away;
            // tab is captured per loop pass so each task restores its own category.
            ClientContext.renderer.post(() -> this.restoreScroll(tab, array));
        }
    }

    @Override
    public final void layoutChildren() {
        // Desktop sizes: content area 530 by 378, the frame itself 530 by 386.
        int n = 530;
        int n2 = 378;
        if (GameClient.isSandboxOrMobile()) {
            n = GameClient.clientHolder.getWidth();
            n2 = GameClient.clientHolder.getHeight();
            this.setMargins(0, 0, 0, 0);
            this.setSize(n, n2);
            this.setPosition(0, 0);
            for (final InventoryItemList list : this.tabGrids) {
                this.tabList.setMargins(0, 0, 0, 0);
                list.setMargins(0, 0, 0, 0);
            }
        } else {
            this.setSize(n, 386);
        }
        // Content is 15 narrower than the frame; on desktop each grid is 37 narrower and 20
        // taller, for example 493 by 398, with 10 margins.
        this.contentPanel.setPreferredSize(n - 15, n2);
        this.contentPanel.setVisible(true);
        this.tabBar.setVisible(true);
        if (!GameClient.isSandboxOrMobile()) {
            for (final InventoryItemList list2 : this.tabGrids) {
                list2.setSize(n - 37, n2 + 20);
                list2.setMargins(10, 10, 10, 10);
            }
        }
        if (this.ribbon != null) {
            this.ribbon.setPosition(300, 0);
        }
        // Any open popup fills the frame at n by n2 + 28 and hides the tabs and search box; with
        // none open both stay visible.
        if (this.detailPopup != null) {
            this.detailPopup.setPreferredSize(n, n2 + 28);
            this.detailPopup.setPosition(0, 0);
            this.contentPanel.setVisible(false);
            this.tabBar.setVisible(false);
        }
        if (this.itemPopup != null) {
            this.itemPopup.setPreferredSize(n, n2 + 28);
            this.itemPopup.setPosition(0, 0);
            this.contentPanel.setVisible(false);
            this.tabBar.setVisible(false);
        }
        if (this.menuPopup != null) {
            this.menuPopup.setPreferredSize(n, n2 + 28);
            this.menuPopup.setPosition(0, 0);
            this.contentPanel.setVisible(false);
            this.tabBar.setVisible(false);
        }
        if (this.tradePopup != null) {
            this.tradePopup.setPreferredSize(n, n2 + 28);
            this.tradePopup.setPosition(0, 0);
            this.contentPanel.setVisible(false);
            this.tabBar.setVisible(false);
        }
        // The search box and money label are positioned only after the base layout has run.
        super.layoutChildren();
        if (GameClient.isNotSandbox()) {
            this.tabBar.setPreferredSize(180, 28);
            this.tabBar.setPosition(this.x + 330, this.y + 40);
        } else {
            this.tabList.setPosition(0, 61);
            this.tabBar.pack();
            this.tabBar.setAlignment(Alignment.TOP);
            this.moneyLabel.pack();
            this.moneyLabel.setPosition(this.tabBar.getWidth() + 15, 10);
        }
    }

    /**
     * Refuses while a world scene is active or the session is busy. Equipment is used directly
     * with a count of 1; other items branch on the ordinal of their use type.
     */
    public final void performAction(final ItemEntry2 itemEntry2) {
        if (GameClient.world != null || GameClient.gameHandle.isBusy()) {
            Dialogs.instance.showMessage(-1, Strings4.getString(6002));
            return;
        }
        if (itemEntry2 != null && itemEntry2.type.equipment != null) {
            final TimedEvent def = itemEntry2.def;
            this.onItemUsed(def.priority, def.id, 0, (short) 1, (byte) (-1));
            return;
        }
        if (itemEntry2 == null) {
            return;
        }
        switch (itemEntry2.type.getUseType(false).ordinal()) {
            // keepOnUse sends a count of 0 instead of 1; key items and priorities 1227 through
            // 1230 also close the frame.
            case 1: {
                short n;
                if (itemEntry2.type.keepOnUse) {
                    n = 0;
                } else {
                    n = 1;
                }
                final TimedEvent def2 = itemEntry2.def;
                this.onItemUsed(def2.priority, def2.id, 0, n, (byte) (-1));
                final short priority;
                if (itemEntry2.type.pocket == ItemCategory.KEY_ITEMS
                        || ((priority = itemEntry2.def.priority) >= (short) 1227 && priority <= (short) 1230)) {
                    this.close();
                }
                break;
            }
            case 2: {
                this.openDetailPopup(itemEntry2, false);
                break;
            }
            case 3: {
                this.openDetailPopup(itemEntry2, false);
                break;
            }
            // Replaces any existing use dialog and takes the title from the dialog's game state.
            case 4: {
                final Widget widget;
                if ((widget = this.menuPopup) != null) {
                    this.removeChild(widget);
                    this.menuPopup = null;
                }
                final ItemUseDialog menu;
                this.menuPopup = menu = new ItemUseDialog(this, itemEntry2);
                this.setTitle(menu.gameState.getDescription());
                this.addChild(this.menuPopup, this.getDefaultLayer());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onItemUsed(final short n, final int n2, final int n3, final short n4, final byte b) {
        this.onClose();
        GameClient.gameHandle.useItemOnTarget(n, n2, n3, n4, b);
    }

    @Override
    public final void onDrop(final Item2 item2, final int n, final UnitCard unitCard) {
        final Widget widget;
        if ((widget = this.itemPopup) != null) {
            this.removeChild(widget);
            this.itemPopup = null;
        }
        final TabModel popup;
        this.itemPopup = popup = new TabModel(this, item2, n, unitCard);
        this.setTitle(popup.titleLabel.text.toString());
        this.addChild(this.itemPopup, this.getDefaultLayer());
    }

    @Override
    public final void onClose() {
        if (this.temporary) {
            this.setTitle(Strings4.getString(1460).toUpperCase());
        } else {
            this.setTitle(TextUtil2.appendNumber(1400, new StringBuilder(), " - ")
                    .append(Strings4.getString(this.currentTab.labelId).toUpperCase()).toString());
        }
        final Widget widget;
        if ((widget = this.tradePopup) != null) {
            this.removeChild(widget);
            this.tradePopup = null;
        }
        final Widget widget2;
        if ((widget2 = this.menuPopup) != null) {
            this.removeChild(widget2);
            this.menuPopup = null;
        }
        final Widget widget3;
        if ((widget3 = this.detailPopup) != null) {
            this.removeChild(widget3);
            this.detailPopup = null;
        }
        final Widget widget4;
        if ((widget4 = this.itemPopup) != null) {
            this.removeChild(widget4);
            this.itemPopup = null;
        }
        this.refreshSelection();
    }

    @Override
    public final void updateWindows(final GuiContext inputEvent2) {
        super.updateWindows(inputEvent2);
        if (this.shared && this.tradePopup == null && this.menuPopup == null && this.detailPopup == null && this.itemPopup == null) {
            ClientContext.renderer.post(InventoryTabbedFrame::clearPendingView);
        }
        if (this.tradePopup != null || this.menuPopup != null || this.detailPopup != null || this.itemPopup != null) {
            Dialogs.instance.refresh();
        }
        if (GameClient.world != null && !GameClient.world.closed && GameClient.gameHandle != null) {
            ClientContext.renderer.post(InventoryTabbedFrame::restoreView);
        }
    }

    /**
     * Replaces any existing detail popup. b is passed to the panel: true from the context menu's
     * entry, false from performAction.
     */
    public final void openDetailPopup(final ItemEntry2 itemEntry2, final boolean b) {
        final Widget widget;
        if ((widget = this.detailPopup) != null) {
            this.removeChild(widget);
            this.detailPopup = null;
        }
        final BattleActionPanel popup;
        this.detailPopup = popup = new BattleActionPanel(this, itemEntry2.type, itemEntry2.def.id, b);
        this.setTitle(popup.titleLabel.text.toString());
        this.addChild(this.detailPopup, this.getDefaultLayer());
    }

    /**
     * Shows an amount and name confirmation; only its confirm action calls dropStack, and the
     * dialog opens without focus on the no button.
     */
    public final void confirmUse(final ItemEntry2 itemEntry2, final short n) {
        final Dialogs dialogs = Dialogs.instance;
        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(Strings4.formatStrings(1431, new String[]{Integer.toString(n), itemEntry2.getName()}), () -> this.dropStack(itemEntry2, n), null);
        confirmDialog.noFocused = true;
        dialogs.showDialog(confirmDialog);
    }

    @Override
    public final void onReset() {
        EventBus.focus(this.getSelectedCell());
    }

    @Override
    public final void stopTask(final GuiContext inputEvent2) {
        super.stopTask(inputEvent2);
        Dialogs.instance.refresh();
    }

    /**
     * Open popups take priority in the order detail, item, trade, menu. With none open, row -1
     * returns the selected tab button, or null with no tabs.
     */
    public final Button getSelectedCell() {
        if (this.detailPopup != null) {
            return this.detailPopup.getSelectedItem();
        }
        if (this.itemPopup != null) {
            return this.itemPopup.cells[this.itemPopup.selected];
        }
        if (this.tradePopup != null) {
            return this.tradePopup.slots[this.tradePopup.selectedIndex];
        }
        if (this.menuPopup != null) {
            return this.menuPopup.switches[this.menuPopup.selectedIndex];
        }
        if (this.selectedTabIndex < 0) {
            if (this.tabList != null && this.tabList.selected != null) {
                return this.tabList.selected.tabWidget;
            }
            return null;
        } else {
            final Button[] array;
            // Column is clamped into the row and written back; for a row of 3 cells, 5 becomes 2
            // and -1 becomes 0. A row missing from pendingControls returns null without clamping.
            if ((array = (Button[]) this.tabGrids[(this.currentTab).index].pendingControls.get(this.selectedTabIndex)) == null) {
                return null;
            }
            if (this.selectedItemIndex < 0) {
                this.selectedItemIndex = 0;
            }
            if (this.selectedItemIndex >= array.length) {
                this.selectedItemIndex = array.length - 1;
            }
            return array[this.selectedItemIndex];
        }
    }

    /**
     * Focuses the selected cell and shows its value as a tooltip below the current grid, then
     * scrolls that cell into view; with nothing selected only the dialogs refresh.
     */
    public final void refreshSelection() {
        final Button selectedCell;
        if ((selectedCell = this.getSelectedCell()) != null) {
            EventBus.focus(selectedCell);
            final Object payload;
            if ((payload = selectedCell.getValue()) != null) {
                Dialogs.instance.showAt(this.tabGrids[this.currentTab.index], payload, Alignment.BOTTOM);
            } else {
                Dialogs.instance.refresh();
            }
            this.tabGrids[this.currentTab.index].listContainer.scrollToChild(selectedCell);
            if (GameClient.isSandboxOrMobile()) {
                WidgetTree.focusNearestInTree(selectedCell);
            }
        } else {
            Dialogs.instance.refresh();
        }
    }

    @Override
    public final boolean handleInput(final KeyEvent keyEvent) {
        if (KeyUtil.isMouseCode(keyEvent.type)) {
            Dialogs.instance.refresh();
        }
        if (KeyUtil.isKeyType(keyEvent.type) && keyEvent.isDown()) {
            final int keyCode = keyEvent.keyCode;
            if (this.itemPopup != null) {
                this.itemPopup.handleInput(keyEvent);
                return true;
            }
            if (this.detailPopup != null) {
                this.detailPopup.handleInput(keyEvent);
                return true;
            }
            if (this.tradePopup != null) {
                this.tradePopup.handleInput(keyEvent);
                return true;
            }
            if (this.menuPopup != null) {
                this.menuPopup.handleInput(keyEvent);
                return true;
            }
            if (this.tabBar.isFocused()) {
                this.tabBar.handleInput(keyEvent);
                return true;
            }
            // F with modifiers equal to 4 resets the search box.
            if (keyCode == Keys.F && keyEvent.modifiers == 4) {
                this.tabBar.reset();
                return true;
            }
            KeyCodes previousRowKey = KeyCodes.KEY_UP;
            KeyCodes nextRowKey = KeyCodes.KEY_DOWN;
            KeyCodes previousColumnKey = KeyCodes.KEY_LEFT;
            KeyCodes nextColumnKey = KeyCodes.KEY_RIGHT;
            // While the tab row is selected on mobile, the arrow axes are swapped.
            if (GameClient.isSandboxOrMobile() && this.selectedTabIndex < 0) {
                previousRowKey = KeyCodes.KEY_LEFT;
                nextRowKey = KeyCodes.KEY_RIGHT;
                previousColumnKey = KeyCodes.KEY_UP;
                nextColumnKey = KeyCodes.KEY_DOWN;
            }
            if (ClientSettings.isKeyPressed(keyCode, previousRowKey)) {
                // On mobile the up key stops at row 0; the header is reached there with the left
                // key instead.
                if (GameClient.isSandboxOrMobile() && this.selectedTabIndex < 1) {
                    return true;
                }
                if (this.selectedTabIndex < 0) {
                    return true;
                }
                // Leaving row 0 for the header sets the column to the selected tab's position, or
                // -1 with no tabs.
                if (--this.selectedTabIndex < 0) {
                    this.selectedItemIndex = (this.tabList.tabs.isEmpty() ? -1 : this.tabList.tabs.indexOf(this.tabList.selected));
                }
                this.refreshSelection();
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, nextRowKey)) {
                // Moves down only if the next row exists in pendingControls; entering row 0 from
                // the header starts at column 0.
                if (this.tabGrids[(this.currentTab).index].pendingControls.containsKey(this.selectedTabIndex + 1) && ++this.selectedTabIndex == 0) {
                    this.selectedItemIndex = 0;
                }
                this.refreshSelection();
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, previousColumnKey) && !this.tabBar.isFocused()) {
                // On mobile, left from the grid jumps to the header with the column one past the
                // selected tab, so the decrement below lands on that same tab; a tab at position 2
                // gives 3, then back to 2.
                if (GameClient.isSandboxOrMobile() && this.selectedTabIndex >= 0) {
                    this.selectedTabIndex = -1;
                    this.selectedItemIndex = ((this.tabList.tabs.isEmpty() ? -1 : this.tabList.tabs.indexOf(this.tabList.selected)) + 1);
                }
                if (this.selectedTabIndex < 0) {
                    if (--this.selectedItemIndex < 0) {
                        this.selectedItemIndex = 0;
                    }
                    this.tabList.selectItem(this.tabItems[this.selectedItemIndex]);
                    this.refreshSelection();
                    return true;
                }
                if (this.selectedItemIndex > 0) {
                    --this.selectedItemIndex;
                }
                this.refreshSelection();
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, nextColumnKey) && !this.tabBar.isFocused()) {
                if (this.selectedTabIndex < 0) {
                    // In the header the column selects a tab, clamped to the last grid index.
                    if (++this.selectedItemIndex >= this.tabGrids.length) {
                        this.selectedItemIndex = this.tabGrids.length - 1;
                    }
                    this.tabList.selectItem(this.tabItems[this.selectedItemIndex]);
                    this.refreshSelection();
                    return true;
                }
                final Button[] rowCells = (Button[]) this.tabGrids[(this.currentTab).index].pendingControls.get(this.selectedTabIndex);
                // Can step one past the last cell, for example 3 to 4 in a row of 4;
                // getSelectedCell then clamps it back to 3.
                if (rowCells != null && rowCells.length > this.selectedItemIndex) {
                    ++this.selectedItemIndex;
                }
                this.refreshSelection();
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A) && !this.tabBar.isFocused()) {
                // Acts only on a grid cell; in the header row the key is consumed and nothing
                // happens.
                if (this.selectedTabIndex < 0) {
                    return true;
                }
                final Button selectedCell = this.getSelectedCell();
                ItemEntry2 itemEntry2 = null;
                if (this.selectedTabIndex < 0) {
                    itemEntry2 = null;
                } else {
                    final ItemEntry2[] array2;
                    // Looks up the entry by the same row and column as the cell, clamping the
                    // column the same way getSelectedCell does.
                    if ((array2 = (ItemEntry2[]) this.tabGrids[(this.currentTab).index].pendingItems.get(this.selectedTabIndex)) == null) {
                        itemEntry2 = null;
                    } else {
                        if (this.selectedItemIndex < 0) {
                            this.selectedItemIndex = 0;
                        }
                        if (this.selectedItemIndex >= array2.length) {
                            this.selectedItemIndex = array2.length - 1;
                        }
                        itemEntry2 = array2[this.selectedItemIndex];
                    }
                }
                if (itemEntry2 != null && selectedCell != null) {
                    WidgetTree.focusNearestInTree(selectedCell);
                }
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B) && !this.tabBar.isFocused()) {
                // This does the same as close(), but goes through GameHud.instance rather than
                // this.host.
                if (this.shared) {
                    final GameHud host = GameHud.instance;
                    final Widget pendingWindow;
                    if ((pendingWindow = host.pendingWindow) != null) {
                        pendingWindow.dispose();
                        host.pendingWindow = null;
                        Dialogs.instance.refresh();
                    }
                } else {
                    final GameHud host2 = GameHud.instance;
                    final Widget statsWindow;
                    if ((statsWindow = host2.statsWindow) != null) {
                        host2.statsX = statsWindow.x;
                        host2.statsY = statsWindow.y;
                        statsWindow.dispose();
                        host2.statsWindow = null;
                        Dialogs.instance.refresh();
                    }
                }
                return true;
            }
        }
        return super.handleInput(keyEvent);
    }

    @Override
    public final void onSlotChanged(final short n, final Creature creature) {
        this.onClose();
        final GameSession gameHandle = GameClient.gameHandle;
        gameHandle.outbox.send(new HoldItemPacket(creature.level, n, creature.heldItem));
    }

    /**
     * Each entry's action captures itemEntry2, so the menu keeps acting on the entry it was built
     * for; on mobile building it also shows that entry in the ribbon.
     */
    public final OutlinedWidget buildContextMenu(final ItemEntry2 itemEntry2) {
        final OutlinedWidget outlinedWidget = new OutlinedWidget();
        if (GameClient.isSandboxOrMobile()) {
            this.ribbon.setItem(itemEntry2);
        }
        // Use, flag and slot entries appear only for usable items while no world scene is active
        // and the session is not busy.
        if (itemEntry2.type.getUseType(false) != UseType.NOT_USABLE && GameClient.world == null && !GameClient.gameHandle.isBusy()) {
            final SimpleButton simpleButton;
            (simpleButton = new SimpleButton(Strings4.getString(1410))).onClick = (() -> this.performAction(itemEntry2));
            outlinedWidget.entries.add(simpleButton);
            if (itemEntry2.type.flagKind != Flag.NONE) {
                final SimpleButton simpleButton2;
                (simpleButton2 = new SimpleButton(Strings4.getString(3006))).onClick = (() -> joinHub(itemEntry2));
                outlinedWidget.entries.add(simpleButton2);
            }
            // Slot entries appear when the target's ownership flag differs from the session's
            // owner state; they offer slots 1 to 9, which reach highlightSlot as 0 to 8.
            if (itemEntry2.def.target.isPlayerOwned != GameClient.gameHandle.isOwner()) {
                final OutlinedWidget slotMenu = new OutlinedWidget(Strings4.getString(1412));
                for (int i = 0; i < 9; ++i) {
                    final int n = i;
                    final SimpleButton simpleButton3;
                    (simpleButton3 = new SimpleButton(Strings4.formatString(1413, (i + 1) + ""))).onClick = (() -> highlightSlot(itemEntry2, n));
                    slotMenu.entries.add(simpleButton3);
                }
                outlinedWidget.entries.add(slotMenu);
            }
        }
        if (itemEntry2.def.target.isPlayerOwned && itemEntry2.type.hasSubItems() && itemEntry2.type.itemId != 1446) {
            // Looked up now and captured, so stackItems gets null and shows an error if the bag
            // has no entry with that id.
            final ItemEntry2 byId = GameClient.gameHandle.getItemBag(this.inventoryType).getEntry((short) 1028);
            final SimpleButton simpleButton4;
            (simpleButton4 = new SimpleButton(Strings4.getString(8551))).onClick = (() -> this.stackItems(byId, itemEntry2));
            outlinedWidget.entries.add(simpleButton4);
            final SimpleButton simpleButton5;
            (simpleButton5 = new SimpleButton(Strings4.getString(8571))).onClick = (() -> this.dropItem(itemEntry2));
            outlinedWidget.entries.add(simpleButton5);
        }
        // Key items, cosmetics and untradeable items get no detail entry; this entry opens the
        // panel with true.
        if (itemEntry2.type.pocket != ItemCategory.KEY_ITEMS && itemEntry2.type.pocket != ItemCategory.COSMETICS && itemEntry2.type.tradeable) {
            final SimpleButton simpleButton6;
            (simpleButton6 = new SimpleButton(Strings4.getString(1411))).onClick = (() -> this.openDetailPopup(itemEntry2, true));
            outlinedWidget.entries.add(simpleButton6);
        }
        // This entry goes through useItem, which asks for an amount and then a confirmation before
        // the request is sent.
        if (itemEntry2.def.target.isPlayerOwned && itemEntry2.type.canBeUsedBy(true)) {
            final SimpleButton simpleButton7;
            (simpleButton7 = new SimpleButton(Strings4.getString(1424))).onClick = (() -> this.useItem(itemEntry2));
            outlinedWidget.entries.add(simpleButton7);
        }
        final SimpleButton simpleButton8;
        (simpleButton8 = new SimpleButton(Strings4.getString(1423))).onClick = null;
        outlinedWidget.entries.add(simpleButton8);
        return outlinedWidget;
    }
}
