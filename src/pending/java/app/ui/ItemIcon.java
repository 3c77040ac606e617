package app.ui;

/**
 * The picture of an item that is worn, shown on its inventory button in place of its name. Its
 * art is not among the client's files, so the icon is a blank placeholder of an icon's size (32 by
 * 32) whose tooltip names the item. As a button's label maker it gives itself.
 */
public final class ItemIcon extends Widget implements java.util.function.Supplier<Widget> {
    public final Item2 type;
    public final byte kind;

    public ItemIcon(Item2 type, byte kind) {
        this.type = type;
        this.kind = kind;
        this.setPreferredSize(32, 32);
        this.setTooltip(type.getDisplayName(kind));
    }

    @Override
    public Widget get() {
        return this;
    }
}
