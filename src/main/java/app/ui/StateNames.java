/*
 * Turns a state number into log text with no lookup: 3 gives "state 3".
 */
package app.ui;

/**
 * Names a connection state for the log.
 */
public final class StateNames {
    public static String describe(int state) {
        return "state " + state;
    }
}
