/*
 * Builds a depth-keyed index of species reachable from a root by walking evolutions and links
 * recursively. Each entry is put in the SortedIndex for its depth, which is created in the TreeMap
 * on first use. Evolutions are placed two levels down and linked species two levels up, with each
 * link itself stored on the odd level in between.
 */
package app.ui;

import java.util.ArrayList;
import java.util.TreeMap;

public final class NodeIndex {

    public SparseShortSet visited;
    public TreeMap<Integer,SortedIndex> levels;

    public NodeIndex(PokemonData root) {
        this.visited = new SparseShortSet();
        this.levels = new TreeMap<Integer,SortedIndex>();
        this.addNode(0, root);
    }

    public final void addNode(int depth ,PokemonData data) {
        // A null entry ends the walk on that branch, for example when there is no evolution.
        if (data == null || this.visited.contains(data.speciesId)) {
            return;
        }
        this.visited.removeValue(data.speciesId);
        SortedIndex layer;
        if ((layer = this.levels.get(depth)) == null) {
            layer = new SortedIndex(depth);
            this.levels.put(depth, layer);
        }
        layer.itemsByName.put(data.speciesId, data);
        PokemonData evolution;
        if ((evolution = data.evolution) != null) {
            // From depth 0, an evolution lands on level -2, and that evolution's own evolution
            // lands on level -4.
            this.addNode(depth - 2, evolution);
        }
        // links are recorded on the level between this entry and the linked entry
        for (SpeciesLink link : (ArrayList<SpeciesLink>) data.moves) {
            PokemonData linked = SpeciesRegistry.getInstance().getById(link.targetId);
            // From depth 0, links are stored on level 1 and the linked species are added at level
            // 2.
            int linkDepth = depth + 1;
            SortedIndex linkLayer;
            if ((linkLayer = this.levels.get(linkDepth)) == null) {
                linkLayer = new SortedIndex(linkDepth);
                this.levels.put(linkDepth, linkLayer);
            }
            linkLayer.linksById.put(link.targetId, link);
            this.addNode(depth + 2, linked);
        }
    }
}
