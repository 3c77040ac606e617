/*
 * Describes where one pointer stands; the position fields are fixed at construction, while slot
 * and checksum are filled in later.
 */
package app.ui;

/**
 * One pointer of EntryTable: where, in a block of the given format and group, a pointer to count
 * records of length bytes stands. checksum holds the file offset that the pointer gives, 0 until
 * verifyEntries has read a valid one.
 */
public final class EntryRecord {
    public final byte format;
    public final int group;
    public final int count;
    public final int offset;
    public final int length;
    public final int id;
    public int slot;
    public int checksum;

    public EntryRecord(byte format, int group, int count, int offset, int length, int id) {
        this.format = format;
        this.group = group;
        this.count = count;
        this.offset = offset;
        this.length = length;
        this.id = id;
    }

    /** This record, as the pointer of the given slot of a run of records. */
    public EntryRecord withSlot(int slot) {
        // Sets the slot on this same object and returns it, not a copy: calling it with 2 and then
        // with 5 leaves slot 5 on every reference to the record.
        this.slot = slot;
        return this;
    }
}
