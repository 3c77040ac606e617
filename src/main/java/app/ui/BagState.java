package app.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The player's progress as the session keeps it: the flags and key items the player holds, each
 * under its kind, and the bag level that item sets are offered by.
 */
public final class BagState {
    public final HashMap flags = new HashMap();
    public final HashMap items = new HashMap();
    public byte level;

    public final boolean hasFlag(byte kind, short id) {
        HashSet set = (HashSet)this.flags.get(kind);
        return set != null && set.contains(id);
    }

    public final boolean hasItem(byte kind, short id) {
        HashSet set = (HashSet)this.items.get(kind);
        return set != null && set.contains(id);
    }

    public final byte getLevel() {
        return this.level;
    }
}
