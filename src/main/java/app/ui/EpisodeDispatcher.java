/*
 * Puts messages on the game handle's shared outbox for a window; the host is held as a supplier,
 * so the window is looked up only when it is asked for.
 */
package app.ui;

import java.util.function.Supplier;

/**
 * Sends a window's episode requests to the game server (DispatchTask); the window it works for,
 * its host, is asked for its debug command when a request goes out.
 */
public final class EpisodeDispatcher {
    public final Supplier<Host> host;

    public EpisodeDispatcher(Supplier<Host> host) {
        this.host = host;
    }

    public final void send(Message message) {
        GameClient.gameHandle.outbox.enqueue(message);
    }

    /** The window an episode is started from, with the debug command that goes with it. */
    public static class Host {
        public String debugCommand;
    }
}
