/*
 * Enumerates three side choices (both, top and bottom) and holds no other state.
 */
package app.ui;

public enum BarSide {
    both,
    top,
    bottom
}
