/*
 * Callbacks a list model fires; removal does nothing unless overridden, and trigger just forwards
 * to tick.
 */
package app.ui;

/**
 * Hears the changes of a list model.
 */
public interface Listener {
    /** Every entry may have changed. */
    void tick();

    /** Entries first to last were inserted. */
    void onInserted(int first, int last);

    /** Entries first to last were removed. */
    default void onItemsRemoved(int first, int last) {
    }

    default void trigger() {
        this.tick();
    }
}
