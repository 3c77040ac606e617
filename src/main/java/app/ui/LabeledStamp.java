/*
 * Adds a string label to a TimeStamp whose value is held in the inherited high and low words. The
 * label takes part in equality, hashing and ordering. add and subtract do two-word arithmetic,
 * moving a carry or borrow between the words. Both return a new stamp with the same label and
 * never change this one. compareTo just casts its argument and delegates to compareKeys.
 */
package app.ui;

import java.util.Objects;

public final class LabeledStamp extends TimeStamp {

    private static final long serialVersionUID = 1L;

    public static int sharedCount = 0;

    public final String label;

    public LabeledStamp(final String s, final long n, final long n2) {
        super(n, n2);
        label = s;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the base hash plus the label's hash, with a null label adding 0,
        // which matches the null-tolerant Objects.equals below.
        int n = super.hashCode() * 31;
        final String label = this.label;
        final int n2 = (label == null) ? 0 : label.hashCode();
        return n + n2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Requires the exact class, so a plain TimeStamp with the same words is never equal to a
        // labeled one.
        if (LabeledStamp.class != o.getClass()) {
            return false;
        }
        final LabeledStamp labeledStamp = (LabeledStamp) o;
        return Objects.equals(label, labeledStamp.label);
    }

    @Override
    public final int compareKeys(final TimeStamp timeStamp) {
        // A null stamp and any stamp without a label both give 1, so they rank below every labeled
        // stamp.
        if (timeStamp == null) {
            return 1;
        }
        if (!(timeStamp instanceof LabeledStamp)) {
            return 1;
        }
        int n;
        // The label decides the order first; the high word and then the low word only break ties.
        if ((n = label.compareTo(((LabeledStamp) timeStamp).label)) == 0) {
            if (this.high == timeStamp.high) {
                n = 0;
            }
            else {
                // XOR with Long.MIN_VALUE flips the sign bit, so the signed test acts as an
                // unsigned one. Example: high 1 against high -1 becomes MIN_VALUE + 1 < MAX_VALUE,
                // so the result is -1.
                n = (((this.high ^ Long.MIN_VALUE) < (timeStamp.high ^ Long.MIN_VALUE)) ? -1 : 1);
            }
            if (n == 0) {
                if (low == timeStamp.low) {
                    n = 0;
                }
                else {
                    n = (((low ^ Long.MIN_VALUE) < (timeStamp.low ^ Long.MIN_VALUE)) ? -1 : 1);
                }
            }
        }
        return n;
    }

    @Override
    public final String toString() {
        // "%%" prints a literal percent sign, giving the base text, then "%", then the label.
        return String.format("%s%%%s", super.toString(), label);
    }

    @Override
    public final LabeledStamp subtract(final long n) {
        if (n < 0L) {
            final long negated = -n;
            if (negated < 0L) {
                return this.subtract(-negated);
            }
            // A negative n is handled as adding its magnitude, and high gains one when
            // TimeStamp.addCarries reports a carry for low, the magnitude and the sum.
            final long sum = low + negated;
            long high = this.high;
            if (TimeStamp.addCarries(low, negated, sum)) {
                high += 1L;
            }
            return new LabeledStamp(label, high, sum);
        }
        final long ns = low;
        final long n2 = ns - n;
        long n3 = this.high;
        // Only the top bits are needed for the borrow. Example: low 0 minus 1 gives -1, with
        // signNs 0 and signDiff 1, so high drops by one.
        final long signN = n >>> 63;
        final long signDiff = n2 >>> 63;
        final long signNs = ns >>> 63;
        // borrow from the high word when the low word wraps below zero
        if ((signNs & signN & signDiff) == 1L || (signNs == 0L && (signN | signDiff) == 1L)) {
            n3 -= 1L;
        }
        return new LabeledStamp(label, n3, n2);
    }

    @Override
    public final TimeStamp add(final long n) {
        if (n < 0L) {
            return this.subtract(-n);
        }
        final long ns = low;
        final long n2 = ns + n;
        long n3;
        final long n4 = n3 = this.high;
        // carry into the high word when the low word overflows
        final int n5 = (int) (((ns >>> 63) & (n >>> 63)) | ((ns >>> 63) ^ (n >>> 63)) & ((n2 >>> 63) ^ 0x1L));
        // Example: low -1 (all bits set) plus 1 gives 0. The operands' top bits differ and the
        // sum's top bit is clear, so the carry is 1 and high rises by one.
        if (n5 == 1) {
            n3 = n4 + 1L;
        }
        return new LabeledStamp(label, n3, n2);
    }

    @Override
    public final int compareTo(final Object o) {
        // An argument that is not a TimeStamp throws ClassCastException here, before any
        // comparison.
        return this.compareKeys((TimeStamp) o);
    }
}
