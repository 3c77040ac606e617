/*
 * A plain mutable pair of a store reference and an int id, which start as null and 0.
 */
package app.ui;

/** One record of an ItemStore: the store that holds it and its id there. */
public final class StoreRecord {
    public ItemStore store;
    public int id;
}
