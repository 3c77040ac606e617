/*
 * A callback for walking a map entry by entry; returning true keeps the walk going.
 */
package app.ui;

/**
 * Visits one key and value of a short-to-byte map; false stops the walk.
 */
public interface EntryVisitor {
   boolean visit(short key, byte value);
}
