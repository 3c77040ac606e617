/*
 * Two shared static tables whose lookups never return null: findEntry falls back to one fixed
 * modifier and listFor to an empty list.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

/**
 * The town map's tables: the entry of each location, keyed by its packed kind, group and index,
 * and the records that each map lists. A location with no entry gets the fallback.
 */
public final class EntryRegistry {
    public static final IntMap entries = new IntMap();
    public static final IntMap lists = new IntMap();
    public static final StatModifier fallback = new StatModifier(Category.PLAIN, (byte) 0, (byte) 0, (byte) 0, 0);

    public static StatModifier findEntry(int key) {
        // containsKey is checked first so that a missing key gets the fallback; every missing key
        // shares that single instance.
        return entries.containsKey(key) ? (StatModifier) entries.get(key) : fallback;
    }

    public static List listFor(int mapId) {
        List list = (List) lists.get(mapId);
        // Collections.emptyList is immutable, so a caller cannot add records for a map that has
        // none, and nothing is stored in lists either.
        return list != null ? list : Collections.emptyList();
    }
}
