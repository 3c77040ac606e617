/*
 * All its state is static: checkThread claims the first caller's thread and rejects any other,
 * while invalidate, flush and reset change the generation counter.
 */
package app.ui;

/**
 * The shared state of the text and render caches: the thread that owns them, taken on first use,
 * and a generation that each invalidation or flush moves on, so cached layouts made before it are
 * known to be stale.
 */
public final class Cache2 {
    public static Thread owner;
    public static int generation;

    /**
     * Text is changed only on the thread that first used the caches.
     */
    public static void checkThread() {
        Thread current = Thread.currentThread();
        if (owner == null) {
            // Whichever thread calls first becomes the owner for good; nothing here clears it.
            owner = current;
        } else if (owner != current) {
            throw new IllegalStateException("text changed off the UI thread: " + current.getName());
        }
    }

    public static void invalidate() {
        ++generation;
    }

    public static void flush() {
        ++generation;
    }

    public static void reset() {
        generation = 0;
    }
}
