package app.ui;

import java.util.HashMap;

/**
 * One shared instance is built in the static initializer. Entries use a raw map.
 */
public final class Cache {

    public HashMap entries;
    /** Strings by a one-byte key, sent with the handshake. */
    public final ByteObjectMap objects = new ByteObjectMap();
    public static final Cache shared;
    /**
     * The model caches by kind (3 map items, 4 buildings); empty, since no model cache file ships
     * (ModelCacheFile) for one to open.
     */
    public final CacheBase[] providers = new CacheBase[5];

    public Cache() {
        this.entries = new HashMap();
    }

    static {
        shared = new Cache();
    }
}
