/*
 * A mutable pair of ints that prints as first=second; for example 3 and 7 print as 3=7.
 */
package app.ui;

public final class IntPair {
    public int first;
    public int second;

    @Override
    public final String toString() {
        return this.first + "=" + this.second;
    }
}
