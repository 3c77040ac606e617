/*
 * Builds a modal shop window that shows one MarketButton per ItemEntry in a vertical scroll pane.
 * Beside the list sit a buy button, a price label, a title label and three text labels. The
 * constructor wires the widgets and layouts, and layoutChildren sets fixed sizes and positions on
 * every pass. Up and Down change selectedIndex, and selectItem clamps it before moving the
 * pointer, focus and scroll onto that button. A sends the pointer to the buy button, and B closes
 * the HUD's help window and sends an action code one past the last item.
 */
package app.ui;

import java.util.ArrayList;

public final class ShopWindow extends WindowWidget implements Interactive
{
    /**
     * The item column lives inside this pane so selectItem can scroll a chosen button into view.
     */
    public final ScrollPane selector;
    public ItemEntry pendingAction;
    /**
     * Passed to the buy button's handler and sent with the B action.
     */
    public final byte playerSlot;
    public final Button pricePanel;
    /**
     * Holds one button per list entry, in list order; each button's position is the byte index its
     * click handler receives and the value selectedIndex walks.
     */
    public Button[] items;
    /**
     * removeChild clears this when that child is taken out.
     */
    public MessageHost focusedChild;
    /**
     * selectItem clamps this to the range 0 to items.length - 1, or to 0 when there are no items.
     */
    public byte selectedIndex;
    public final Label titleLabel;
    public Layout headerArea;
    public Layout labelArea;
    public final Label labelA;
    public final Label labelB;
    public final Label labelC;
    public final Label priceLabel;
    public GameHud owner;
    
    public ShopWindow(final GameHud owner, final byte playerSlot, final ArrayList<ItemEntry> list) {
        this.owner = owner;
        this.playerSlot = playerSlot;
        this.setController(new ShopListener(this));
        this.setBackground(new ColorFader(this, new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
        this.setStyle("gc-shop");
        this.setTitle(Strings4.get(0) + " PRIZE CORNER");
        this.setTitleAlignment(1);
        this.setModal(true);
        this.selector = new ScrollPane();
        this.selector.setScrollAxis(2);
        this.titleLabel = new Label(Strings4.get(1137));
        final Layout grid = new Layout();
        // The offers stand in one column, one under another, as Up and Down walk them.
        final ChildGroup column = grid.sequentialGroup();
        final ChildGroup row = grid.parallelGroup();
        this.labelA = new Label("");
        this.labelB = new Label("");
        this.labelC = new Label("");
        final Button button = new Button(Strings4.get(56));
        this.pricePanel = button;
        button.setEnabled(false);
        this.priceLabel = new Label(Strings4.format(1925, "0"));
        button.setAction(new ClickHandler(this, playerSlot, owner));
        // The array's runtime type is MarketButton[], so every stored button must be a
        // MarketButton; both branches below create one.
        this.items = new MarketButton[list.size()];
        int n = 0;
        for (final ItemEntry itemEntry : list) {
            Button button2;
            // An entry with a skill template builds its button from the template; any other entry
            // builds it from the entry itself.
            if (itemEntry.getSkillTemplate() != null) {
                button2 = new MarketButton(itemEntry.getSkillTemplate());
            }
            else {
                button2 = new MarketButton(itemEntry, false);
            }
            // Each handler receives the entry's list position as a byte, the same index keyboard
            // selection uses.
            button2.setAction(new ItemClickHandler(this, itemEntry, (byte)n));
            this.items[n++] = button2;
        }
        // The buttons go into both groups so the grid has a placement for them on each axis.
        column.add(this.items);
        row.add(this.items);
        grid.setVerticalGroup(column);
        grid.setHorizontalGroup(row);
        this.selector.setContent(grid);
        this.headerArea = new Layout();
        this.headerArea.setHorizontalGroup(this.headerArea.sequentialGroup().addGroups(this.headerArea.parallelGroup().add(this.selector).close()));
        this.headerArea.setVerticalGroup(this.headerArea.parallelGroup().addGroups(this.headerArea.sequentialGroup().add(this.selector)));
        this.addChild(this.headerArea);
        final Layout labelAreaShop = new Layout();
        (this.labelArea = new Layout()).setStyle("label-area-market");
        this.labelArea.setHorizontalGroup(this.labelArea.sequentialGroup().addGroups(this.labelArea.horizontalCell(this.labelA), this.labelArea.horizontalCell(this.labelB), this.labelArea.horizontalCell(this.labelC)));
        this.labelArea.setVerticalGroup(this.labelArea.parallelGroup().addGroups(this.labelArea.verticalCell(this.labelA), this.labelArea.verticalCell(this.labelB), this.labelArea.verticalCell(this.labelC)));
        labelAreaShop.setHorizontalGroup(labelAreaShop.sequentialGroup());
        labelAreaShop.setVerticalGroup(labelAreaShop.parallelGroup());
        final Widget layout = new Layout();
        this.priceLabel.setStyle("label");
        this.titleLabel.setStyle("label");
        layout.addChild(this.pricePanel);
        layout.addChild(this.priceLabel);
        layout.addChild(this.titleLabel);
        layout.addChild(this.labelArea);
        // The price, the buy button and the labels lie over the whole window, under the offers' column.
        this.setContent(layout);
        // Replaces the 1137 text set above with string 1941 formatted with the player's speed.
        this.updateTitle();
    }
    
    @Override
    public final boolean removeChild(final Widget node) {
        // Forgets the focused child first, so the window keeps no reference to a removed widget.
        if (node == this.focusedChild) {
            this.focusedChild = null;
        }
        return super.removeChild(node);
    }
    
    @Override
    public final void layoutChildren() {
        // Sizes and positions are set again on every pass, before super lays out the children, so
        // they override sizes set elsewhere.
        this.setSize(472, 350);
        this.pricePanel.setPreferredSize(250, 25);
        this.pricePanel.setSize(250, 25);
        this.labelArea.setPreferredSize(260, 200);
        this.labelArea.setSize(260, 200);
        this.headerArea.setSize(170, 250);
        // The offers' column sits at the window's inner corner, where a child placed at 0, 0 belongs.
        this.headerArea.setPosition(this.getInnerX(), this.getInnerY());
        // Example: for a window at 100, 50 the buy button sits at 300, 360 and the label area at
        // 300, 117.
        this.pricePanel.setPosition(this.x + 180 + 20, this.y + 310);
        this.labelArea.setPosition(this.x + 180 + 20, this.y + 67);
        this.priceLabel.setPosition(this.x + 350 + 20, this.y + 298);
        this.titleLabel.setPosition(this.x + 180 + 20, this.y + 298);
        super.layoutChildren();
    }
    
    public final void updateTitle() {
        final Label titleLabel = this.titleLabel;
        final StringBuilder append = new StringBuilder();
        final GameSession session;
        ItemData playerState;
        short speed;
        // With no session or no player state the title shows 0 rather than failing.
        if ((session = GameClient.gameHandle) == null || (playerState = session.playerState) == null) {
            speed = 0;
        }
        else {
            speed = playerState.speed;
        }
        // Appending the short and then an empty string just gives its decimal text; speed 12 gives
        // "12".
        titleLabel.setText(Strings4.format(1941, append.append(speed).append("").toString()));
    }
    
    @Override
    public final void onFocusGained(final GuiContext inputEvent2) {
        // Gaining focus applies the stored selection again, putting the pointer and focus back on
        // that button.
        this.selectItem();
    }
    
    @Override
    public final boolean handleInput(final KeyEvent keyEvent) {
        // Only key-down events of a key type are handled here; every other event, and any other
        // key, goes to the superclass.
        if (KeyUtil.isKeyType(keyEvent.type) && keyEvent.isDown()) {
            final int keyCode;
            if (ClientSettings.isKeyPressed(keyCode = keyEvent.keyCode, KeyCodes.KEY_UP)) {
                // Up stops at the first item but still consumes the key.
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                    this.selectItem();
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
                // Down has no bound check here; selectItem pulls the index back to the last item.
                ++this.selectedIndex;
                this.selectItem();
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
                Pointer.moveTo(this.pricePanel);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
                final GameHud owner = this.owner;
                // B first closes and forgets any help window. It then sends the action code
                // items.length + 1, so with 3 items the code is 4.
                if (owner.helpWindow != null) {
                    owner.helpWindow.close();
                    owner.helpWindow = null;
                }
                GameClient.gameHandle.sendAction(this.playerSlot, (byte)(this.items.length + 1));
                return true;
            }
        }
        return super.handleInput(keyEvent);
    }
    
    public final void selectItem() {
        // The upper check runs first so an empty list ends at 0: length 0 gives -1, which the
        // lower check raises to 0.
        if (this.selectedIndex >= this.items.length) {
            this.selectedIndex = (byte)(this.items.length - 1);
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        final byte selectedIndex = this.selectedIndex;
        Button button;
        // With an empty list, index 0 is still out of range, so button stays null and nothing
        // moves.
        if (selectedIndex >= this.items.length) {
            button = null;
        }
        else {
            button = this.items[selectedIndex];
        }
        if (button != null) {
            Pointer.moveTo(button);
            EventBus.focus(button);
            // Scrolling brings the chosen button into the pane's view after focus moves to it.
            this.selector.scrollToChild(button);
        }
    }
}
