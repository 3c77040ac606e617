/*
 * Maps battle action codes 0 through 4 to themselves and every other code to -1, so 3 gives 3
 * while 5 or -2 give -1; the class is never instantiated.
 */
package app.ui;

/**
 * Maps a battle action code to the case that ActionMessageHandler shows for it: codes 0 to 4 are
 * their own case, any other code has none (-1).
 */
public final class ActionCodeMap {
    private ActionCodeMap() {
    }

    public static int caseOf(int actionCode) {
        return actionCode >= 0 && actionCode <= 4 ? actionCode : -1;
    }
}
