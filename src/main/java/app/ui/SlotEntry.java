/*
 * Immutable except for extra, which is set after construction for the kinds that carry it and
 * stays 0 otherwise. ORDER is a raw Comparator that casts each argument, so it can sort only
 * SlotEntry objects, and it sorts them ascending by index.
 */
package app.ui;

import java.util.Comparator;

/**
 * One slot of a room the server sends: its index, its two values and, for some kinds, an extra
 * byte. ORDER sorts slots by index.
 */
public final class SlotEntry {
    public static final Comparator ORDER = Comparator.comparingInt(entry -> ((SlotEntry) entry).index);

    public final short index;
    public final int first;
    public final int second;
    public byte extra;

    public SlotEntry(short index, int first, int second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
