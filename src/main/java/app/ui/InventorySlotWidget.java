package app.ui;

/**
 * Item slot panel that shows an item and passes it on to a character renderer.
 */
public final class InventorySlotWidget extends BasePanel {

    /** Renderer updated with the assigned item. */
    public PreviewPanel inventory;

    /** Child node shown again when the slot is reset. */
    public Widget activeChild;

    /** Node hidden when an item is assigned. */
    public Widget highlight;

    /** Buttons from which one enabled entry is picked at random. */
    public Button[] slotItems;

    /** Id of the assigned item, 0 when empty. */
    public int itemCount = 0;

    /**
     * Creates an item slot widget.
     *
     * @param inventory renderer updated with the assigned item
     * @param slotItems buttons to pick from, may be null
     */
    public InventorySlotWidget(PreviewPanel inventory, Button[] slotItems) {
        // The panel starts at zero size; layout enforces the 42 by 42 minimum.
        super((short) 0, 0, (short) 0, (short) 0, true);
        this.inventory = inventory;
        this.activeChild = null;
        this.highlight = null;
        this.slotItems = slotItems;
        this.paddingX = 8;
        this.paddingY = 6;
        setStyleClass("item-slot");
        this.setOnClick(() -> MenuWidget.openMenu(ActionMenus.buildFilteredItemMenu(this, ActionMenus.ownableFilter, true), this));
    }

    /**
     * Resets the slot state before applying the new slot values.
     *
     * @param kind     item kind
     * @param priority item priority
     * @param index    slot index
     */
    @Override
    public final void setItem(byte kind, short priority, short index) {
        // Clears the item id and shows activeChild again before the new slot values apply. The
        // active dialog is also dismissed.
        itemCount = 0;
        if (activeChild != null) {
            activeChild.setVisible(true);
        }

        Dialogs.instance.dismiss();

        super.setItem(kind, priority, index);
    }

    /**
     * Assigns an item or clears the widget when no item is supplied.
     *
     * @param entry inventory item to display, or {@code null} to clear
     */
    @Override
    public final void setItem(ItemEntry2 entry) {
        if (entry == null) {
            setItem((byte) 0, (short) 0, (short) 0);
            itemCount = 0;
            return;
        }

        final Item2 type;

        // An entry without a type is ignored and leaves the slot unchanged.
        if ((type = entry.type) == null) {
            return;
        }

        // A non-equippable item shows an error and leaves the slot unchanged.
        if (type.equipment == null || !type.equipment.isAvailable()) {
            GameClient.gameHandle.showError(Strings4.get(8503));
            return;
        }

        if (highlight != null) {
            highlight.setVisible(false);
        }

        // setSlot resets itemCount to 0, so the id must be assigned after this call.
        setItem(entry.def.kind, entry.def.priority, (short) 1);

        itemCount = entry.def.id;

        this.inventory.setItem(entry.def.kind, entry.type.equipment.part,
                entry.type.equipment.itemId);

        if (slotItems != null && slotItems.length > 0) {

            // Picks are capped at 20000, so the loop ends even when no button is enabled. In that
            // case nothing is selected.
            int attempts = 20000;

            // try a bounded number of random picks for an enabled button
            while (attempts > 0) {
                final Button candidate = (Button) RandomUtil.pick(slotItems);

                if (candidate.enabled) {
                    ArrayUtil.runAll(candidate.action.onActivate);
                    break;
                }
                --attempts;
            }
        }
    }

    /**
     * Keeps the panel at least 42 by 42 after layout.
     *
     * @param bounds layout element
     */
    @Override
    public final void sendMessage(ThemeInfo bounds) {
        super.sendMessage(bounds);

        // Enforces the 42 by 42 minimum after the base layout has run.
        setSize(Math.max(42, getPrefWidth()), Math.max(42, getPrefHeight()));
    }
}
