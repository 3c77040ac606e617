package app.ui;

import java.util.HashMap;

/**
 * The session's network bookkeeping for its player: the balance the server reported (the game
 * shop's points) and the requests still waiting for an answer, keyed by request id.
 */
public final class NetState {
    /**
     * Keyed by id, with boxed Integer keys.
     */
    public final int playerId;
    public int balance;
    /** Points bought in the game shop that the server has not credited to the balance yet. */
    public int pendingPoints;
    public final HashMap pendingRequests = new HashMap();

    public NetState(int playerId) {
        this.playerId = playerId;
    }

    /** The request waiting under that id, or null. */
    public final PendingRequest find(int id) {
        // The int id is boxed for the lookup, and the stored value is cast on the way out, so only
        // PendingRequest values may be put under an id.
        return (PendingRequest) this.pendingRequests.get(id);
    }
}
