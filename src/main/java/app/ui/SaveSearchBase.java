/*
 * Abstract search that subclasses implement for each value, returning a byte offset or -1.
 */
package app.ui;

/**
 * Finds where a value lies in a save's bytes; -1 when it is not there.
 */
public abstract class SaveSearchBase {
    public abstract int findOffset(BufferSource source);
}
