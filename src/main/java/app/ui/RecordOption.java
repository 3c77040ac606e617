/*
 * Wraps an optional record for the dialog's list; the id derives from the record's rank and
 * toString gives the shown label.
 */
package app.ui;

/**
 * One choice in the record list of the timed item dialog: a record, or none. The dialog sends
 * the chosen id with its answer.
 */
public final class RecordOption {
    public final StatRecord record;
    /** 0 for none, otherwise the record's rank plus one. */
    public final int id;

    public RecordOption(final StatRecord record) {
        this.record = record;
        // Rank 0 gives id 1, which keeps 0 free for the none choice.
        this.id = record == null ? 0 : record.rank + 1;
    }

    @Override
    public String toString() {
        return this.record == null ? Strings4.getString(61) : this.record.toString();
    }
}
