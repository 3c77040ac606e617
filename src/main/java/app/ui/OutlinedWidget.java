/*
 * A menu holds an ordered list of MenuItem entries. create lays them out as a popup at a given
 * depth of the MenuManager, calling createNode on each entry. When the menu is itself an entry,
 * its createNode gives a button that asks the manager to open it. entries and children are one
 * list under two names, so an item added through either appears in both.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A menu: entries that are actions, separators or other menus. It opens as a popup that lists its
 * entries in a column, and inside another menu it is an entry that opens it as a sub-menu.
 */
public class OutlinedWidget extends MenuItem {
    /** Set on a widget while a menu that it opened is shown. */
    public static final PathOptions POPUP_FLAG = PathOptions.of("popupOpen");

    public final ArrayList<MenuItem> entries = new ArrayList<>();
    /** The entries, under the name that ActionMenus gives them. */
    public final ArrayList<MenuItem> children = this.entries;

    public OutlinedWidget() {
    }

    public OutlinedWidget(final String name) {
        super(name);
    }

    /** Adds an action entry. */
    public final OutlinedWidget addItem(final String name, final Runnable action) {
        this.entries.add(new SimpleButton(name, action));
        return this;
    }

    /**
     * addEntry and addMessage do exactly what addItem does; all of them return this so calls can
     * chain.
     */
    public final OutlinedWidget addEntry(final String name, final Runnable action) {
        return this.addItem(name, action);
    }

    public final OutlinedWidget addMessage(final String name, final Runnable action) {
        return this.addItem(name, action);
    }

    /**
     * Adds any MenuItem, including another OutlinedWidget, which then shows as a sub-menu.
     */
    public final OutlinedWidget add(final MenuItem entry) {
        this.entries.add(entry);
        return this;
    }

    /** The popup that lists the entries, the menu at the given depth of the manager. */
    public Widget create(final MenuManager manager, final int depth, final Widget origin) {
        Layout popup = new Layout();
        popup.setTheme("menu");
        // The sequential group becomes the vertical layout and the parallel group the horizontal
        // one, so the nodes stack top to bottom in entry order and line up across.
        ChildGroup column = popup.sequentialGroup();
        ChildGroup across = popup.parallelGroup();
        for (MenuItem entry : this.entries) {
            // Entries are built at this menu's own depth, and a sub-menu entry passes that depth
            // on to openNode.
            Widget node = entry.createNode(manager, depth);
            column.addWidget(node);
            across.addWidget(node);
        }
        popup.setHorizontalGroup(across);
        popup.setVerticalGroup(column);
        // pack sizes the popup to its entries before it is returned.
        popup.pack();
        return popup;
    }

    /** As an entry of another menu: a button that opens this menu beside it. */
    @Override
    public Widget createNode(final MenuManager manager, final int depth) {
        Button button = new PopupNode(this.name);
        button.setTheme("submenu");
        // enabled is read only once, when the node is made.
        button.setEnabled(this.enabled);
        // The lambda captures manager, depth and button, so a click opens this menu at the depth
        // the entry was built at, beside this button.
        button.setAction(() -> manager.openNode(depth, this, button, true));
        return button;
    }
}
