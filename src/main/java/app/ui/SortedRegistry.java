/*
 * One shared instance holds three TreeMaps that keep keys sorted; the maps are not synchronized.
 */
package app.ui;

import java.util.TreeMap;

/**
 * Holds three sorted maps, shared through a single instance.
 */
public final class SortedRegistry {

    public static final SortedRegistry INSTANCE = new SortedRegistry();

    public final TreeMap namedEntries = new TreeMap();
    public final TreeMap keyedEntries = new TreeMap();
    public final TreeMap pooledEntries = new TreeMap();

    public static SortedRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Only namedEntries has a getter; the other maps are read as fields.
     */
    public final TreeMap getNamedEntries() {
        return namedEntries;
    }

}
