/*
 * A click handler bound to one offer of a ShopWindow. When run, it records the offer as the
 * window's selection, fills the window's three labels from the entry and enables the price panel.
 */
package app.ui;

/**
 * Picks one offer of a prize window: its name, details and price are shown, and the buy button
 * can be pressed.
 */
public final class ItemClickHandler implements Runnable {
    public final ShopWindow window;
    public final ItemEntry entry;
    public final byte index;

    public ItemClickHandler(ShopWindow window, ItemEntry entry, byte index) {
        this.window = window;
        this.entry = entry;
        this.index = index;
    }

    @Override
    public final void run() {
        ShopWindow window = this.window;
        // The selection index and the pending entry are stored before selectItem is called at the
        // end.
        window.selectedIndex = this.index;
        window.pendingAction = this.entry;
        window.labelA.setText(this.entry.describe());
        window.labelB.setText(this.entry.describeDetail());
        // The owner's firstVarp is the format text, and the entry's effectiveLevel, turned into a
        // string, is filled into it.
        window.priceLabel.setText(Strings4.format(this.entry.owner.firstVarp, String.valueOf(this.entry.effectiveLevel())));
        window.pricePanel.setEnabled(true);
        window.selectItem();
    }
}
