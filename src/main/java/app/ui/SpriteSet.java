/*
 * Declares one array, null until assigned; as an abstract class it cannot be instantiated itself.
 */
package app.ui;

public abstract class SpriteSet {
    /** The rom's sprite records by level; a map record resolves its own from here. */
    public RecordBase[] entries;
}
