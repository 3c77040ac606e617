/*
 * A process-wide cache of MoveInfo keyed by move id. getMove creates a default entry the first
 * time an id is requested and returns that same instance afterwards. A change to a returned
 * MoveInfo is therefore seen by every later caller.
 */
package app.ui;

import org.slf4j.LoggerFactory;

public final class MoveRegistry {
    public static MoveRegistry instance;
    public ChatBuffer store;

    static {
        LoggerFactory.getLogger(MoveRegistry.class);
        // Created eagerly. The null check in getInstance only matters if the public field is later
        // cleared.
        instance = new MoveRegistry();
    }

    public MoveRegistry() {
        store = new ChatBuffer();
    }

    public static MoveRegistry getInstance() {
        if (instance == null) {
            instance = new MoveRegistry();
        }
        return instance;
    }

    public final MoveInfo getMove(short id) {
        // No move table ships, so a move that the table lacks is a plain entry of its id.
        if (!store.contains(id)) {
            store.put(id, new MoveInfo(id));
        }
        // The cast throws if the stored entry is not a MoveInfo.
        return (MoveInfo) store.get(id);
    }

    public final StoreView newView() {
        ChatBuffer tmp;
        (tmp = store).getClass();
        return new StoreView(tmp);
    }
}
