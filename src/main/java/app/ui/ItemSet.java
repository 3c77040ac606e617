/*
 * Collects counts by id in one map; calling add again for an id replaces its count.
 */
package app.ui;

/**
 * The counts that close an item page of the market (MarketListingPacket): a count for each item
 * id.
 */
public final class ItemSet {
    public final IntIntMap counts = new IntIntMap();

    public void add(int id, short count) {
        this.counts.put(id, count);
    }
}
