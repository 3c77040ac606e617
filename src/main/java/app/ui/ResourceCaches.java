package app.ui;

/**
 * Holds two size-bounded caches.
 */
public final class ResourceCaches {
    /**
     * Bounds are fixed here: 250 entries for sprites and 100 for icons.
     */
    public BoundedCache spriteCache = new BoundedCache(250);
    public BoundedCache iconCache = new BoundedCache(100);
}
