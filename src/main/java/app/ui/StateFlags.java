/*
 * Holds one shared PathOptions constant, DEFAULT, built once from the name "default" when the
 * class loads.
 */
package app.ui;

/**
 * The state flag that tells the two tables of a pair apart: cleared in the first, set in the
 * second (StateTablePair, PairedSource).
 */
public final class StateFlags {
    public static final PathOptions DEFAULT = PathOptions.of("default");
}
