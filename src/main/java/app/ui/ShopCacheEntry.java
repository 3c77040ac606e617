/*
 * A mutable cache entry. The queue is created empty, pending starts at 0 and stamp keeps its
 * default of 0.
 */
package app.ui;

/**
 * Holds a queue, a capacity, a pending count and a stamp. The capacity is kept exactly as passed.
 */
public final class ShopCacheEntry {

    public final ChatBuffer queue;

    public int capacity;
    public int pending;
    public long stamp;

    public ShopCacheEntry(int capacity) {
        this.queue = new ChatBuffer(0);
        this.pending = 0;
        this.capacity = capacity;
    }
}
