/*
 * Removes the profile widget of a player slot from the entity manager's memory list; the x and y
 * arguments are ignored.
 */
package app.ui;

public final class ComponentRemover implements ItemSetter {

    public final EntityManager manager;

    public ComponentRemover(EntityManager man) {
        this.manager = man;
    }

    @Override
    public final void setItem(int x, int y, SizedEntity db) {
        // The cast assumes every entity passed in is a PlayerSlot; any other type throws
        // ClassCastException.
        Widget mon = ((PlayerSlot) db).profile;
        if (mon != null) {
            int n = manager.memory.indexOf(mon, true);
            if (n >= 0) manager.memory.removeAt(n);
        }
    }
}
