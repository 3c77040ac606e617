/*
 * Keeps progress in three maps keyed by kind: sets of flag ids, sets of key-item ids, and maps
 * from id to a flag word. The maps are raw and are read by casting, so each kind has to map to a
 * HashSet, or for words a HashMap of Short, or the cast throws. Lookups box the kind as Byte and
 * the id as Short, so entries stored under Integer keys are never found.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The player's progress as the session keeps it: the flags, key items and flag words the player
 * holds, each under its kind, and the bag level that item sets are offered by.
 */
public final class BagState {
    public final HashMap flags = new HashMap();
    public final HashMap items = new HashMap();
    public final HashMap words = new HashMap();
    public byte level;

    public final boolean hasFlag(byte kind, short id) {
        HashSet set = (HashSet)this.flags.get(kind);
        return set != null && set.contains(id);
    }

    public final boolean hasItem(byte kind, short id) {
        HashSet set = (HashSet)this.items.get(kind);
        return set != null && set.contains(id);
    }

    /** The word of flag bits kept under the kind and id; 0 when none is kept. */
    public final short fetchFlags(byte kind, short id) {
        HashMap byId = (HashMap)this.words.get(kind);
        Short word = byId == null ? null : (Short)byId.get(id);
        // A missing kind or a missing id both read as 0, not as an error.
        return word == null ? 0 : word;
    }

    public final byte getLevel() {
        return this.level;
    }

    /** The highest level that units obey, by the number of badges held, as the server sends it. */
    public byte[] levelCaps = new byte[0];

    /** A count past the table has no cap: 100. */
    public final byte getLevelCap(final byte badges) {
        // A negative count also gets 100, and with the default empty table every count does.
        return badges >= 0 && badges < this.levelCaps.length ? this.levelCaps[badges] : 100;
    }
}
