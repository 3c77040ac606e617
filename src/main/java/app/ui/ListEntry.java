/*
 * Immutable record of one server list entry. The no-argument form gives zeros and an empty item
 * array, for entries built without reading any values.
 */
package app.ui;

/**
 * One entry of a list the server sends. An entity list's entries (EntityListData) carry nothing
 * of their own from the buffer; only their count and place matter. An entry list's entries
 * (EntryListPacket) carry three values and their appearances.
 */
public final class ListEntry {
    public final int first;
    public final int second;
    public final EntryItem[] items;
    public final int third;

    public ListEntry() {
        // Each call makes its own empty array, so no two entries share one.
        this(0, 0, new EntryItem[0], 0);
    }

    public ListEntry(int first, int second, EntryItem[] items, int third) {
        this.first = first;
        this.second = second;
        this.items = items;
        this.third = third;
    }
}
