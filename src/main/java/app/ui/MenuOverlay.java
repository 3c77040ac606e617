/*
 * A widget whose only job is to hold the given menu as its child.
 */
package app.ui;

/**
 * The layer that holds a battle menu on a touch screen: the menu is its one child.
 */
public final class MenuOverlay extends Widget {
    public final Widget menu;

    public MenuOverlay(Widget menu) {
        this.menu = menu;
        // The menu is added in the constructor, so it is a child from the start.
        this.addChild(menu);
    }
}
