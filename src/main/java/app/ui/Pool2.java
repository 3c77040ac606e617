/*
 * One shared list of map targets, one target per reported swarm, searched by map kind.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The swarms the server reports, one target each; the town map marks the one on its map kind.
 */
public final class Pool2 {
    public static final Pool2 instance = new Pool2();
    public final ArrayList<MapTarget> items = new ArrayList<>();

    public static Pool2 getInstance() {
        return instance;
    }

    /** The first target on the given map kind, or null. */
    public MapTarget findTarget(byte mapKind) {
        // Scans in list order and returns the first match, so a later target on the same map kind
        // is never found; an empty list gives null.
        for (MapTarget target : this.items) {
            if (target.mapKind == mapKind) {
                return target;
            }
        }
        return null;
    }
}
