/*
 * A char sequence with the same length as its base that returns the fill char at every index. For
 * example, a base of "abc" with fill '*' reads as "***". subSequence throws.
 */
package app.ui;

public final class RepeatedCharSequence implements CharSequence {

    public final CharSequence base;
    public final char fill;

    public RepeatedCharSequence(final TextBuffer g, final char fill) {
        this.base = g;
        this.fill = fill;
    }

    @Override
    public int length() {
        return this.base.length();
    }

    @Override
    public char charAt(final int n) {
        // The index is not checked, so indexes outside the range also return fill.
        return this.fill;
    }

    @Override
    public CharSequence subSequence(final int n, final int y) {
        throw new UnsupportedOperationException("Not supported.");
    }
}
