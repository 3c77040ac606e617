/*
 * Wraps a map from short flag ids to short values, with access guarded by locking on the map
 * itself.
 */
package app.ui;

/**
 * The flags of one flag type that the client knows: each flag id with its value. Readers lock on
 * map.
 */
public final class FlagState {
    public final ShortShortMap map = new ShortShortMap();

    public final boolean hasFlag(short id) {
        // Locking the map keeps the contains check from running inside another block that holds
        // the same lock.
        synchronized (this.map) {
            return this.map.contains(id);
        }
    }
}
