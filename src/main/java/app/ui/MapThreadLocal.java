package app.ui;

/**
 * Each thread's own context map for ThreadContext; empty until the thread's first put.
 */
public final class MapThreadLocal extends ThreadLocal<Object> {
}
