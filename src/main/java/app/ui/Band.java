/*
 * Pairs a fixed key with a value that starts at 0 and is filled in after construction.
 */
package app.ui;

/**
 * One band of a metrics table: its key and the value the server gave it.
 */
public final class Band {
    public final short key;
    public int value;

    public Band(short key) {
        this.key = key;
    }
}
