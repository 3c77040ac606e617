/*
 * Pairs a slot's entry with the two buttons made for it. The entry's place and type are fixed at
 * construction, and cleared is the one field that changes.
 */
package app.ui;

/**
 * One slot of the map window (MapWindow.slots): what it holds, and its two buttons, which the
 * server hides once the slot is cleared (VisibilityUpdatePacket).
 */
public final class WindowSlot {
    public final Entry item;
    public final Button leftButton = new Button(), rightButton = new Button();

    public WindowSlot(Entry item) {
        this.item = item;
    }

    /** The slot's place, its type (0 waits for an accept, 1 for a decline), and whether it is cleared. */
    public static final class Entry {
        public final byte slotIndex;
        public final byte type;
        /**
         * Starts false; it is public and set from outside this class.
         */
        public boolean cleared;

        public Entry(byte slotIndex, byte type) {
            this.slotIndex = slotIndex;
            this.type = type;
        }
    }
}
