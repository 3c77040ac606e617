package app.ui;

/**
 * Features that the game's server turns on for the client; each stays off until set.
 */
public final class ServerFlags {
    /** Whether the character panel offers finding a character by its name. */
    public static boolean nameSearchEnabled;
}
