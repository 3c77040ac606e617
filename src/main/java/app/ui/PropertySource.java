/*
 * Menu item bound to a ToggleValue whose check-box node is made anew on each menu build; each node
 * is attached to the manager's router and added as a change listener, so it follows the value.
 */
package app.ui;

/**
 * A menu entry that shows a value as a check box: its node, a PropertyRefresher, is checked while
 * the value is set and sets it when clicked, and hears the entry's changes.
 */
public class PropertySource extends MenuItem {
    public final ToggleValue value;

    public PropertySource(String name, ToggleValue value) {
        super(name);
        this.value = value;
    }

    @Override
    public Widget createNode(MenuManager manager, int depth) {
        PropertyRefresher node = new PropertyRefresher(this);
        node.attach(manager.router);
        this.addChangeListener(node);
        return node;
    }
}
