/*
 * Pairs a labelled popup entry with the menu it opens, that menu's column count and the player it
 * concerns.
 */
package app.ui;

/**
 * The entry of a menu that opens another menu for one player: a button with the player's label
 * that opens its menu when clicked or when the pointer rests on it.
 */
public class ActionWidget extends PopupNode {
    public final OutlinedWidget menu;
    /** How many columns the menu lays its entries in: 2 on sandbox or mobile, else 1. */
    public final int columns;
    public final ConfigState player;

    public ActionWidget(final OutlinedWidget menu, final String label, final int columns, final ConfigState player) {
        super(label);
        this.menu = menu;
        this.columns = columns;
        this.player = player;
        // Takes the menu's enabled flag once at construction; later changes to menu.enabled are
        // not followed by this entry.
        this.setEnabled(menu.enabled);
    }
}
