package app.ui;

/**
 * The HUD's trade window.
 */
public class TradeWindow extends Widget4 {
    /** The slot of the unit that the player offers, and the window's pages. */
    public MonsterSlot offerSlot;
    public Hand hand;

    /** Whether the window is open; it is while it stands on the HUD. */
    public boolean open = true;

    /** The player's service records, as the server sent them last. */
    public ServiceRecord[] records = new ServiceRecord[0];

    public void setRecords(final ServiceRecord[] records) {
        this.records = records;
        this.invalidate();
    }

    // The market that the window holds: a MarketScreen tab for each TargetType, the listings that
    // MarketListingPacket brings, and the searches that its tabs send.

    /** The market's tabs; the strip is their header. */
    public final TabList hud = new TabList();
    /** The tab of each TargetType, by its code. */
    public final MarketScreen[] screens = new MarketScreen[TargetType.VALUES.length];
    /** The player's own listings, as the last page of OWN_LISTINGS showed them. */
    public MarketEntry[] orders = new MarketEntry[0];
    /** The refresh that typing in a search box has scheduled. */
    public TimedTask2 pendingTask;

    public TradeWindow() {
        this.setTitle("Market");
        for (TargetType tab : TargetType.VALUES) {
            MarketScreen screen = this.screens[tab.code] = new MarketScreen(this, tab, true);
            TabItem item = new TabItem(this.hud, new Button(tab.name()));
            item.gridWidget = screen;
            screen.setVisible(false);
            item.setOnSelect(() -> this.requestRefresh(tab));
            this.hud.holder.addChild(screen, this.hud.holder.getChildCount());
            this.hud.header.addChild(item.tabWidget, this.hud.header.getChildCount());
            this.hud.tabs.add(item);
        }
        this.setContent(this.hud);
        this.setSize(640, 480);
        this.hud.setSize(640, 480);
        this.hud.selectItem(this.hud.tabs.get(0));
    }

    /**
     * Turns the search text of the tab into its name condition (SearchItem): the first creature,
     * or item, whose name starts with the text, ignoring case. No match, or no text, drops it.
     */
    public void prepareSearch(final TargetType tab) {
        MarketScreen screen = this.screens[tab.code];
        ActorList conditions = screen.activeSelection();
        for (int i = conditions.size - 1; i >= 0; i--) {
            if (conditions.get(i) instanceof SearchItem) {
                conditions.removeAt(i);
            }
        }
        String text = screen.searchBox.text.toString().trim().toLowerCase();
        if (text.isEmpty()) {
            return;
        }
        if (tab == TargetType.MONSTER) {
            for (Object value : ItemRegistry2.getInstance().byId.values()) {
                PokemonData data = (PokemonData) value;
                if (data.getLocalizedName(true).toLowerCase().startsWith(text)) {
                    conditions.add(new SearchItem(data.speciesId));
                    return;
                }
            }
        } else {
            for (Object value : ItemRegistry4.instance.itemsByKey.values()) {
                Item2 item = (Item2) value;
                if (Strings4.getText(item.nameId).toLowerCase().startsWith(text)) {
                    conditions.add(new SearchItem(item.itemId));
                    return;
                }
            }
        }
    }

    /** Asks the server for the tab's page with its search conditions and quantity choice. */
    public void requestRefresh(final TargetType tab) {
        MarketScreen screen = this.screens[tab.code];
        if (screen == null || GameClient.gameHandle == null || GameClient.gameHandle.outbox == null) {
            return;
        }
        ActorList conditions = screen.activeSelection();
        ActionEffect[] entries = new ActionEffect[conditions.size];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (ActionEffect) conditions.get(i);
        }
        GameClient.gameHandle.outbox.enqueue(new TeamUpdatePacket2((byte) 0, tab, screen.getQuantity(), screen.pageIndex, entries));
    }

    /**
     * Shows a page of listings in its tab: a button for each listing, two to a row, and the page
     * buttons for the total.
     */
    public void update(final byte listingType, final TargetType category, final short page, final int total, final MarketEntry[] entries, final ItemSet itemSet) {
        MarketScreen screen;
        if (category == null || (screen = this.screens[category.code]) == null) {
            return;
        }
        if (category == TargetType.OWN_LISTINGS) {
            this.orders = entries;
        }
        FlexContainer grid = new FlexContainer();
        for (int i = 0; i < entries.length; i++) {
            MarketEntry entry = entries[i];
            String name = entry.unit != null ? entry.unit.getDisplayName() : "#" + entry.id;
            grid.layout.add(new Button(name + "  $" + entry.price + (entry.quantity > 1 ? "  x" + entry.quantity : "")));
            if (i % 2 == 1) {
                grid.layout.row();
            }
        }
        grid.layout.row();
        screen.pageIndex = page;
        screen.contentRoot.setTarget(grid);
        if (screen.listingView != null) {
            screen.listingView.buildPages(page, total);
        }
        screen.invalidate();
    }
}
