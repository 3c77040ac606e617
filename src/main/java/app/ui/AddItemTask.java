/*
 * Puts the entry at the front of the room's pending list, adds a list entry at the room's index,
 * then refreshes and re-lays out the room.
 */
package app.ui;

public final class AddItemTask implements Runnable {
    public final Player entry;
    public final Room panel;

    public AddItemTask(Room panel, Player entry) {
        this.panel = panel;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.panel.pending.add(0, this.entry);
        Room room;
        (room = this.panel).list.addEntry(room.index);
        this.panel.refresh();
        this.panel.updateLayout();
    }
}
