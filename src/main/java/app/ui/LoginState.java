/*
 * Holds the client's loaded game data as public fields that other code fills and reads. Most start
 * null and their readers check them, while the tables and model sets are created up front and only
 * filled. Two helpers answer questions across fields: has searches the game ids in flags, and
 * getAssets gathers the distinct loaded ROMs. The nested lookup classes return a fixed fallback
 * for a missing id instead of null, except ModelSet, whose getters return null.
 */
package app.ui;

/**
 * The game data loaded after login that GameClient.loginState holds; each part is null until it
 * is loaded.
 */
public class LoginState {
    /** While set, no UpdateTask claims its job. */
    public volatile boolean locked;
    /** The game ROM whose archives the client reads; null while none is loaded. */
    public RomBase rom;
    /** The ids of the games whose data the client holds; the handshake sends them as bits. */
    public byte[] flags;
    /** The braille texts that server events point into. */
    public final BrailleTable stringTable = new BrailleTable();

    /**
     * A linear scan of flags; with flags null or empty it returns false, and duplicate ids change
     * nothing.
     */
    public final boolean has(byte game) {
        if (this.flags != null) {
            for (byte id : this.flags) {
                if (id == game) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The town maps of a town (map 0), the world (map 2), a region (map 3) and the islands (map 4); null until loaded. */
    public RegionMapData townMap;
    public RegionMapData worldMap;
    public RegionMapData regionMap;
    public RegionMapData islandMap;
    /** The frames that town map cursors draw for world points, region paths and island tiles. */
    public RegionMapData markerSprites;
    public RegionMapData pathSprites;
    public RegionMapData tileSprites;

    /** The loaded games that the handshake names: two by their own record, two by their header. */
    public RomName primary, secondary;
    public LoadedRom tertiary, quaternary;

    /** A game's name and kind as the handshake sends them. */
    public static final class RomName {
        public String name;
        public byte type;
    }

    /** A game that carries its name and kind in its header. */
    public static final class LoadedRom {
        public RomName header;
    }

    /** The games whose trainer sprites the battle reads, by the archive layout each uses; null until loaded. */
    public RomBase romBaseA, romBaseB, romBaseC;

    /** The loaded games, each once: the game ROM and the games of the trainer sprites. */
    public final java.util.ArrayList<RomBase> getAssets() {
        java.util.ArrayList<RomBase> assets = new java.util.ArrayList<>();
        // The order is fixed: rom first, then romBaseA, B and C, so the list keeps that order with
        // the nulls dropped.
        for (RomBase loaded : new RomBase[]{this.rom, this.romBaseA, this.romBaseB, this.romBaseC}) {
            // contains compares with equals, so a game set in two fields is listed once; with rom
            // and romBaseB the same object and A and C null, the list is just [rom].
            if (loaded != null && !assets.contains(loaded)) {
                assets.add(loaded);
            }
        }
        return assets;
    }

    /** The replacement NPC sprites of a loaded game and the ids they are drawn as; null until loaded. */
    public ItemSpriteTable sprites;
    public SpriteLookup spriteLookup;
    /** The frames of the sprite ids that type 3 NPCs draw; null until loaded. */
    public ItemSpriteTable spriteTable;
    /** The definitions of the objects that type 2 NPCs show; null until loaded. */
    public ItemDefs items;
    /** The footprint of each type 2 NPC, by id; empty until loaded. */
    public SizeTable sizeTable = new SizeTable();
    /** The pack of the pet choice's models (stage, background, column, slot); null while the game data is not loaded. */
    public PackFile modelData;
    /** The buildings' 3D models, inside and outside. */
    public final Buildings buildings = new Buildings();

    /** The 3D models of one kind by id: each model's data and its state; empty, since no model data ships. */
    public static final class ModelSet {
        /**
         * Keys are boxed Integers; getModelData and getState return null for an id with no entry,
         * so callers must check.
         */
        public final java.util.HashMap<Integer, ModelData> models = new java.util.HashMap<>();
        public final java.util.HashMap<Integer, ConnectionState> states = new java.util.HashMap<>();

        public ModelData getModelData(int id) {
            return this.models.get(id);
        }

        public ConnectionState getState(int id) {
            return this.states.get(id);
        }
    }

    public static final class Buildings {
        public final ModelSet interiors = new ModelSet();
        public final ModelSet exteriors = new ModelSet();

        /**
         * true picks the exterior set and false the interior set; both are created with the
         * object, so the result is never null.
         */
        public ModelSet getModels(boolean exterior) {
            return exterior ? this.exteriors : this.interiors;
        }
    }

    /** Object definitions by id. */
    public static final class ItemDefs {
        /**
         * Keyed by Short, so getItem's short parameter boxes to a matching key; an entry put with
         * an Integer key would never be found.
         */
        public final java.util.HashMap<Short, ObjectDef> defs = new java.util.HashMap<>();
        /** The items' 3D models. */
        public final ModelSet models = new ModelSet();

        /** An id without a definition gets ObjectDef.EMPTY, which draws nothing. */
        public ObjectDef getItem(short id) {
            ObjectDef def = this.defs.get(id);
            return def != null ? def : ObjectDef.EMPTY;
        }
    }

    /** How many tiles wide (depth) and high (reach) an NPC stands, by id. */
    public static final class SizeTable {
        public final java.util.HashMap<Short, Size> sizes = new java.util.HashMap<>();

        /** An id without an entry takes one tile each way. */
        public Size lookup(short id) {
            Size size = this.sizes.get(id);
            return size != null ? size : Size.ONE;
        }
    }

    public static final class Size {
        /**
         * One shared default; its fields are final, so no caller can change the size that every
         * unlisted id gets.
         */
        public static final Size ONE = new Size((byte) 1, (byte) 1);
        /**
         * Bytes, so a size runs from -128 to 127 tiles; the constructor stores them as given,
         * without checks.
         */
        public final byte depth;
        public final byte reach;

        public Size(byte depth, byte reach) {
            this.depth = depth;
            this.reach = reach;
        }
    }
}
