/*
 * Stands for null: it prints "null", hashes to 0, equals null or itself, and returns itself when
 * cloned.
 */
package app.ui;

public final class NullValue {
    @Override
    public final String toString() {
        return "null";
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == null || obj == this;
    }

    @Override
    public final Object clone() {
        return this;
    }
}
