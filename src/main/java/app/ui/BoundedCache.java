/*
 * An LRU map: access order is on, so reading an entry renews it.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most limit entries; adding one more drops the least recently used.
 */
public final class BoundedCache extends LinkedHashMap<Object, Object> {
    public final int limit;

    public BoundedCache(int limit) {
        super(16, 0.75F, true);
        this.limit = limit;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Checked after each put: with limit 2, putting a and b, getting a, then putting c drops
        // b.
        return this.size() > this.limit;
    }
}
