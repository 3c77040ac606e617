package app.ui;

/**
 * Marks a value that serves as a cache key.
 */
public interface Keyed {
}
