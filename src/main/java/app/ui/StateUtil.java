/*
 * Maps a 1-based state to its 0-based position: 1 gives 0 and 5 gives 4. With no range check, 0
 * gives -1.
 */
package app.ui;

/**
 * Connection states are numbered from 1; ordinal gives the 0-based position of a state, the case
 * that the connection's owner switches on.
 */
public final class StateUtil {
    public static int ordinal(int state) {
        return state - 1;
    }
}
