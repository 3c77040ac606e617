/*
 * Wraps an optional StatRecord for a list. The index to send is the record's rank, or -1 without a
 * record; the text shown is its label, or "-".
 */
package app.ui;

/**
 * An entry of the duel's format list: a stat record the player has unlocked, or none for the
 * default format. The list shows its label; the challenge sends its statIndex.
 */
public final class StatOption {
    public final StatRecord record;
    public final byte statIndex;

    public StatOption(StatRecord record) {
        this.record = record;
        // The rank is copied once here, so a later change to the record's rank is not seen.
        this.statIndex = record == null ? (byte) -1 : record.rank;
    }

    @Override
    public String toString() {
        return this.record == null ? "-" : this.record.label;
    }
}
