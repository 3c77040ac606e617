/*
 * A single callback that switches an observer on or off with a boolean.
 */
package app.ui;

/**
 * Watches a ValueNode; a copy bound to a context switches it on.
 */
public interface ValueObserver {
    void setActive(boolean active);
}
