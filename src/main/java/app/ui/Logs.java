/*
 * Static only; the private constructor blocks instances.
 */
package app.ui;

/**
 * The logs that a game session leaves behind; the login screen clears them when it shows the
 * server choice again, so a new login starts with an empty chat.
 */
public final class Logs {
    private Logs() {
    }

    public static void reset() {
        // Both lists clear under one lock, so code synchronized on ChatLog never sees one emptied
        // alone.
        synchronized (ChatLog.INSTANCE) {
            ChatLog.INSTANCE.messages.clear();
            ChatLog.INSTANCE.recentWhispers.clear();
        }
    }
}
