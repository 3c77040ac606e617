/*
 * Mutable pair of a long key and an object value, printed as key=value.
 */
package app.ui;

public final class KeyValueEntry {
    public long key;
    public Object value;

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
