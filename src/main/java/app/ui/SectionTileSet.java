/*
 * Builds tile sets whose 32768 entries all point at one shared blank TileDefinition. Loader caches
 * them so each id and variant pair is built once.
 */
package app.ui;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A tile set of the 2D map sections: the tile definitions (Moves) that a section's tile indices
 * pick, under both names its callers use. The client ships no tile set data, so a set loads as
 * blank tiles (no textures, behaviour type 0, no flags): sections build and their units walk and
 * draw over an empty ground.
 */
public final class SectionTileSet {
    /** Tile indices are shorts, and every one of them picks a tile. */
    public static final int SIZE = Short.MAX_VALUE + 1;

    public final int id;
    public final int variant;
    public final TileDefinition[] moves;
    public final TileDefinition[] tiles;

    public SectionTileSet(int id, int variant) {
        this.id = id;
        this.variant = variant;
        // moves and tiles are the same array, so a change made through either name shows through
        // the other.
        this.moves = this.tiles = new TileDefinition[SIZE];
        // One instance fills every slot, so changing that definition's fields changes it at all
        // indices.
        Arrays.fill(this.moves, new TileDefinition());
    }

    /** Loads each set once, by id and variant (GameClient.mapLoader). */
    public static final class Loader {
        public final HashMap<Long, SectionTileSet> loaded = new HashMap<>();

        public SectionTileSet loadTileSet(int id, int variant) {
            // The key puts id in the high 32 bits and variant in the low 32. The mask stops a
            // negative variant from overwriting id's bits, so id 1 with variant 2 gives key
            // 0x100000002.
            return this.loaded.computeIfAbsent((long) id << 32 | variant & 0xFFFFFFFFL, key -> new SectionTileSet(id, variant));
        }
    }
}
