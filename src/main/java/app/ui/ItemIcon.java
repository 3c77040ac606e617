/*
 * Builds the icon once in the constructor and draws it on each render. The item's display name for
 * the given kind is set as the tooltip.
 */
package app.ui;

/**
 * The picture of an item that is worn, shown on its inventory button in place of its name: the
 * item's icon from the item sprites, centred in an icon's size (32 by 32), with the item's name as
 * its tooltip. As a button's label maker it gives itself.
 */
public final class ItemIcon extends Widget implements java.util.function.Supplier<Widget> {
    public final Item2 type;
    public final byte kind;
    /**
     * The draw list is given this widget as its owner.
     */
    public final ItemDrawList icon = new ItemDrawList(this);

    public ItemIcon(Item2 type, byte kind) {
        this.type = type;
        this.kind = kind;
        // Uses the non-note sprite: the sort key first, then the itemId, else the placeholder.
        this.icon.setImages(ItemIconRegistry.instance.findItemByRef(type, false));
        this.icon.setCentered();
        this.setPreferredSize(32, 32);
        this.setTooltip(type.getDisplayName(kind));
    }

    @Override
    public void onRender(GuiContext gui) {
        // Only frame 0 is drawn.
        this.icon.drawFrameAt(0);
    }

    @Override
    public Widget get() {
        // Each call returns the same widget rather than a new one.
        return this;
    }
}
