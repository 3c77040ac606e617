package app.ui;

import java.util.HashMap;

/**
 * The session's network bookkeeping for its player: the balance the server reported and the
 * requests still waiting for an answer, keyed by request id.
 */
public final class NetState {
    public final int playerId;
    public int balance;
    public final HashMap pendingRequests = new HashMap();

    public NetState(int playerId) {
        this.playerId = playerId;
    }
}
