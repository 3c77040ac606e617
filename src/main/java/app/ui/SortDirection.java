/*
 * Two orders. toggle flips between them, so two toggles return the original.
 */
package app.ui;

/**
 * The order a sorted table shows its rows in.
 */
public enum SortDirection {
    ASCENDING, DESCENDING;

    /** The other order. */
    public SortDirection toggle() {
        return this == ASCENDING ? DESCENDING : ASCENDING;
    }
}
