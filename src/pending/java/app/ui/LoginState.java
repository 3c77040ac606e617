package app.ui;

/**
 * The game data loaded after login that GameClient.loginState holds; null until then.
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
}
