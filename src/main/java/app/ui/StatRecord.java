/*
 * Holds a rank byte, a label and exactly six ints, and the constructor rejects any other count.
 * When the label is empty, toString falls back to formatted text built from the one-based rank.
 */
package app.ui;

public final class StatRecord {
    public byte rank;
    public String label;
    public int[] values;
    public StatRecord(final byte rank, final String label, final int... values) {
        this.rank = rank;
        this.label = label;
        this.values = values;
        if (values.length != 6) {
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Maps v to 3v+6 in byte arithmetic, so 2 gives 12, and results above 127 wrap to negative
     * values.
     */
    public static byte computeOffset(final byte value) {
        return (byte) (value * 3 + 6);
    }

    public final byte getRank() {
        return this.rank;
    }

    public final boolean hasPositiveValue() {
        final int[] entries;
        final int count = (entries = this.values).length;

        for (int index = 0; index < count; ++index) {
            final int entry;
            if ((entry = entries[index]) > 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        return !this.label.isEmpty() ? this.label : Strings4.formatText(2360, Byte.toString((byte) (this.rank + 1)));
    }
}
