/*
 * Static list of ids with two lookups: indexOf gives an id's first position and count tallies its
 * entries from a start.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The custom NPC sprite ids (4095 to 8094) that have frames, in the order their frames were
 * loaded. No sprite archive ships, so the table starts empty.
 */
public final class FrameTable {
    public static final ArrayList<Short> ids = new ArrayList<>();

    /** The position of id's frames in the table, 0 when it has none. */
    public static short indexOf(short id) {
        // List.indexOf gives -1 for a missing id, which max lifts to 0, the same result as an id
        // at position 0.
        return (short) Math.max(0, ids.indexOf(id));
    }

    /** How many entries from position from on hold id. */
    public static int count(int from, int id) {
        int count = 0;
        for (int i = from; i < ids.size(); i++) {
            // The Short unboxes, so values are compared; a from at or past the size gives 0.
            if (ids.get(i) == id) {
                count++;
            }
        }
        return count;
    }
}
