/*
 * Builds the market window: a MarketScreen tab for each TargetType, whose button asks the server
 * for that tab's listings, plus an Offer tab and a Records tab. requestRefresh sends a
 * MarketSearchPacket with the tab's conditions, quantity and page. update shows a page that
 * arrives and rebuilds that tab's grid. prepareSearch turns the search box text into a SearchItem
 * condition before a refresh. handleInput adds the back and down keys, and setRecords rebuilds the
 * Records page.
 */
package app.ui;

/**
 * The HUD's trade window.
 */
public class TradeWindow extends WindowWidget {
    /** The window's pages: a tab for each TargetType, then the offer and the records. */
    public final Hand hand = new Hand();
    /** The market's tabs under the name that their screens and keys use. */
    public final Hand hud = this.hand;
    /** The page of the offer: the slot of the unit that the player offers, and its name. */
    public final FlexContainer offerPage = new FlexContainer();
    public final Label offerLabel = new Label("-");
    /**
     * The anonymous subclass keeps the label beside the slot in step: every refresh also rewrites
     * offerLabel.
     */
    public final MonsterSlot offerSlot = new ItemSlotWidget() {
        @Override
        public void refreshFromSlot(final UnitCard card) {
            super.refreshFromSlot(card);
            // A null card shows "-"; otherwise the name is shown, then two spaces and "Lv. ", then
            // card.source.statusFlags.
            TradeWindow.this.offerLabel.setText(card == null ? "-" : card.getName() + "  Lv. " + card.source.statusFlags);
        }
    };
    /** The close, at the window's top right. */
    public final Button closeButton = new Button(Strings4.getString(53));
    /** The records' page, a line for each record and each of its parts. */
    public final FlexContainer recordsPage = new FlexContainer();

    /** Whether the window is open; it is while it stands on the HUD. */
    public boolean open = true;

    /** The player's service records, as the server sent them last. */
    public ServiceRecord[] records = new ServiceRecord[0];

    public void setRecords(final ServiceRecord[] records) {
        // records is replaced, not merged, and the page is cleared first, so calling this twice
        // shows only the second list.
        this.records = records;
        this.recordsPage.layout.clearChildren();
        for (final ServiceRecord record : records) {
            this.recordsPage.layout.add(new Label("#" + record.id + "  " + record.type));
            this.recordsPage.layout.row();
            for (final RecordPart part : record.parts) {
                // A part line is indented three spaces and ends in "  -" when disabled: a disabled
                // part with first 2, second 5 and amount 3 reads "   2 5  x3  -".
                this.recordsPage.layout.add(new Label("   " + part.first + " " + part.second + "  x" + part.amount + (part.enabled ? "" : "  -")));
                this.recordsPage.layout.row();
            }
        }
        this.invalidate();
    }

    // The market that the window holds: a MarketScreen tab for each TargetType, the listings that
    // MarketListingPacket brings, and the searches that its tabs send.

    /** The tab of each TargetType, by its code. */
    public final MarketScreen[] screens = new MarketScreen[TargetType.VALUES.length];
    /** The player's own listings, as the last page of OWN_LISTINGS showed them. */
    public MarketEntry[] orders = new MarketEntry[0];
    /** The refresh that typing in a search box has scheduled. */
    public TimerTask pendingTask;

    public TradeWindow() {
        this.setTitle("Market");
        for (TargetType tab : TargetType.VALUES) {
            // Each screen is stored at its TargetType's code, which must be a valid index below
            // VALUES.length.
            MarketScreen screen = this.screens[tab.code] = new MarketScreen(this, tab, true);
            // The tab's action captures tab, so clicking it refreshes that tab's listings.
            this.hand.addTab(screen, tab.name()).setAction(() -> this.requestRefresh(tab));
        }
        this.offerPage.layout.add(this.offerSlot);
        this.offerPage.layout.add(this.offerLabel);
        // Offer and Records are added after all the TargetType tabs, so their tab indices come
        // after the market tabs.
        this.hand.addTab(this.offerPage, "Offer");
        this.hand.addTab(this.recordsPage, "Records");
        this.setOnClose(() -> GameHud.instance.toggleHelpWindow(null, false, true));
        this.closeButton.onClick(this::close);
        this.setContent(this.hand);
        this.addChild(this.closeButton);
        this.setSize(640, 480);
        // With no game handle or outbox yet, requestRefresh returns without sending, so the window
        // can be built before a connection exists.
        this.requestRefresh(TargetType.VALUES[0]);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        this.closeButton.pack();
        // Placed at the window's right edge: a width of 640 and a 60-wide button give x + 580.
        this.closeButton.setPosition(this.x + this.width - this.closeButton.width, this.y);
    }

    /**
     * The back key closes the window; down takes the keys into the grid of the open tab's listings,
     * whose arrow keys (PageKeyHandler) then move among them.
     */
    @Override
    public boolean handleInput(final KeyEvent event) {
        if (KeyUtil.isKeyType(event.type) && event.isPressed()) {
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                this.close();
                return true;
            }
            // The tab index is used directly as an index into screens; the length check keeps the
            // Offer and Records tabs out.
            final int index = this.hand.getIndex();
            // A grid of more than one cell has at least one listing besides its header label.
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN) && index >= 0 && index < this.screens.length
                    && this.screens[index].contentRoot.target instanceof PageKeyHandler grid && grid.layout.cells.size() > 1) {
                this.screens[index].refreshSelection();
                return true;
            }
        }
        return super.handleInput(event);
    }

    /**
     * Turns the search text of the tab into its name condition (SearchItem): the first creature,
     * or item, whose name starts with the text, ignoring case. No match, or no text, drops it.
     */
    public void prepareSearch(final TargetType tab) {
        MarketScreen screen = this.screens[tab.code];
        ActorList conditions = screen.activeSelection();
        // Removing from the end keeps the indices not yet visited valid.
        for (int i = conditions.size - 1; i >= 0; i--) {
            if (conditions.get(i) instanceof SearchItem) {
                conditions.removeAt(i);
            }
        }
        // Text is trimmed and lowered, so "  Ab " compares as "ab" against lowered names.
        String text = screen.searchBox.text.toString().trim().toLowerCase();
        if (text.isEmpty()) {
            return;
        }
        if (tab == TargetType.MONSTER) {
            // Only the first match in the registry's iteration order is kept.
            for (Object value : SpeciesRegistry.getInstance().byId.values()) {
                PokemonData data = (PokemonData) value;
                if (data.getLocalizedName(true).toLowerCase().startsWith(text)) {
                    // On the monster tab the condition holds a species id; on the other tabs it
                    // holds an item id.
                    conditions.add(new SearchItem(data.speciesId));
                    return;
                }
            }
        } else {
            for (Object value : ItemRegistry.instance.itemsByKey.values()) {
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
        // Nothing is sent without a screen, a game handle and its outbox.
        if (screen == null || GameClient.gameHandle == null || GameClient.gameHandle.outbox == null) {
            return;
        }
        ActorList conditions = screen.activeSelection();
        ActionEffect[] entries = new ActionEffect[conditions.size];
        for (int i = 0; i < entries.length; i++) {
            // Each condition is cast to ActionEffect, so the selection must hold only ActionEffect
            // values, SearchItem included.
            entries[i] = (ActionEffect) conditions.get(i);
        }
        // The page sent is screen.pageIndex, which update sets from the last page shown.
        GameClient.gameHandle.outbox.enqueue(new MarketSearchPacket((byte) 0, tab, screen.getQuantity(), screen.pageIndex, entries));
    }

    /**
     * Shows a page of listings in its tab: a button for each listing, one to a row, and the page
     * buttons for the total.
     */
    public void update(final byte listingType, final TargetType category, final short page, final int total, final MarketEntry[] entries, final ItemSet itemSet) {
        MarketScreen screen;
        // A page for a null category, or for a tab without a screen, is dropped.
        if (category == null || (screen = this.screens[category.code]) == null) {
            return;
        }
        if (category == TargetType.OWN_LISTINGS) {
            // Only the own-listings tab updates orders, which this page's entries replace.
            this.orders = entries;
        }
        // The grid's first row is its header (the tab and the listings' count), then a listing a row.
        PageKeyHandler grid = new PageKeyHandler(this, category, total);
        grid.layout.add(new Label(category.name() + "  " + total));
        grid.layout.row();
        for (MarketEntry entry : entries) {
            // A listing with no unit is labelled "#" followed by its id.
            String name = entry.unit != null ? new UnitCard(entry.unit).getName() : "#" + entry.id;
            // Price 50 and quantity 3 give "name  $50  x3"; a quantity of 1 leaves the count off.
            Button button = new Button(name + "  $" + entry.price + (entry.quantity > 1 ? "  x" + entry.quantity : ""));
            // A creature's listing shows its card, as a slot of a creature on offer does.
            if (entry.unit != null) {
                // A new UnitCard is made on each click, from the entry captured with the button.
                button.onClick(() -> GameHud.instance.openUnitWindow(button, new UnitCard(entry.unit)));
            }
            grid.layout.add(button);
            grid.layout.row();
        }
        // Storing the page here makes the next requestRefresh ask for the same page.
        screen.pageIndex = page;
        screen.contentRoot.setTarget(grid);
        if (screen.listingView != null) {
            // The page buttons are rebuilt only when the screen has a listing view.
            screen.listingView.buildPages(page, total);
        }
        screen.invalidate();
    }
}
