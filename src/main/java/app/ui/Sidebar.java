/*
 * A mutable pair of fields that select always sets together; selected starts at -1, so a new bar
 * is closed with no tab.
 */
package app.ui;

/**
 * The side bar of the sandbox and mobile layouts. select opens or closes it on a tab; a negative
 * index chooses no tab.
 */
public final class Sidebar {
    public boolean open;
    public int selected = -1;

    public void select(final boolean open, final int index) {
        this.open = open;
        this.selected = index;
    }
}
