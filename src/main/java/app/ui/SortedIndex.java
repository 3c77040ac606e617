/*
 * Records the depth given at construction. Because the TreeMaps are keyed by Short, iteration runs
 * in ascending numeric id.
 */
package app.ui;

import java.util.TreeMap;

/**
 * One level of a species' evolution tree (NodeIndex): the species on it by id, and the links that
 * cross it by the id they lead to, both in id order.
 */
public final class SortedIndex {
    public final int depth;
    public final TreeMap<Short, PokemonData> itemsByName = new TreeMap<>();
    public final TreeMap<Short, SpeciesLink> linksById = new TreeMap<>();

    public SortedIndex(int depth) {
        this.depth = depth;
    }
}
