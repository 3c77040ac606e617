/*
 * Wraps a widget that was built beforehand as a menu item.
 */
package app.ui;

/**
 * A menu entry that shows a widget built beforehand, such as a button with an icon.
 */
public final class MenuEntry extends MenuItem {
    public final Widget widget;

    public MenuEntry(Widget widget) {
        this.widget = widget;
    }

    @Override
    public Widget createNode(MenuManager manager, int depth) {
        return this.widget;
    }
}
