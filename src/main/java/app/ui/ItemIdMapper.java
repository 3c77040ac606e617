/*
 * Resolves an id to its base id by scanning ItemIdTables.pairTable for a pair whose second entry
 * matches; with a pair {10, 20}, 20 gives 10 and 10 stays 10.
 */
package app.ui;

/**
 * Items that come in two ids: ItemIdTables.pairTable lists each pair as base id, then other id.
 */
public final class ItemIdMapper {

    /**
     * The base id of an item; an id that is no pair's other id is its own base.
     */
    public static short toBaseId(short id) {
        for (short[] pair : ItemIdTables.pairTable) {
            if (pair[1] == id) {
                return pair[0];
            }
        }
        return id;
    }
}
