/*
 * Holds a 128-bit value as two longs and does add and subtract with carry and borrow across the
 * words. It compares and orders values unsigned, word by word, and prints them as eight hex
 * groups.
 */
package app.ui;

import java.io.Serializable;

/**
 * A 128-bit address, such as an IPv6 address of a ban range, held as its high and low 64 bits.
 * Both words compare unsigned, and adding or subtracting carries between them.
 */
public class TimeStamp implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;

    public final long high;
    public final long low;

    public TimeStamp(final long high, final long low) {
        this.high = high;
        this.low = low;
    }

    /** Whether adding b to a, which gave sum, carried out of the top bit. */
    public static boolean addCarries(final long a, final long b, final long sum) {
        // The top bit carries when both inputs have it set, or exactly one does and the sum lacks
        // it. For example, low all ones plus 1 gives sum 0, the test is negative, and high goes up
        // by 1.
        return ((a & b) | ((a ^ b) & ~sum)) < 0L;
    }

    public TimeStamp add(final long n) {
        if (n < 0L) {
            // A negative n is done as a subtraction of its magnitude, and subtract does the
            // reverse, so each branch below adds or removes a non-negative amount.
            return this.subtract(-n);
        }
        final long sum = this.low + n;
        return new TimeStamp(addCarries(this.low, n, sum) ? this.high + 1L : this.high, sum);
    }

    public TimeStamp subtract(final long n) {
        if (n < 0L) {
            return this.add(-n);
        }
        final long difference = this.low - n;
        // A borrow is taken when low is unsigned-below n: low 0 minus 1 gives low all ones and
        // high minus 1.
        return new TimeStamp(Long.compareUnsigned(this.low, n) < 0 ? this.high - 1L : this.high, difference);
    }

    public int compareKeys(final TimeStamp other) {
        if (other == null) {
            // null orders below every value.
            return 1;
        }
        final int byHigh = Long.compareUnsigned(this.high, other.high);
        // The high words decide first; the low words break ties, both unsigned.
        return byHigh != 0 ? byHigh : Long.compareUnsigned(this.low, other.low);
    }

    @Override
    public int compareTo(final Object o) {
        return this.compareKeys((TimeStamp) o);
    }

    @Override
    public int hashCode() {
        // Built from both words, so it agrees with equals.
        return Long.hashCode(this.high) * 31 + Long.hashCode(this.low);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof TimeStamp && ((TimeStamp) o).high == this.high && ((TimeStamp) o).low == this.low;
    }

    /** The eight 16-bit groups in hex, separated by colons. */
    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder();
        for (int group = 0; group < 8; group++) {
            final long word = group < 4 ? this.high : this.low;
            if (group > 0) {
                text.append(':');
            }
            // Groups 0 to 3 come from high and 4 to 7 from low, shifted by 48, 32, 16 and 0. Each
            // group is printed without leading zeros, so 0x0db8 prints as "db8".
            text.append(Long.toHexString((word >>> (48 - 16 * (group % 4))) & 0xFFFFL));
        }
        return text.toString();
    }
}
