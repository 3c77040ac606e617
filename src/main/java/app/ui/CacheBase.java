/*
 * Keeps the mapped file and its limits for subclasses, which decide how openCache fills buffer and
 * loaded and how each load method reads one section for an object id with the given texture
 * loader.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A file cache of model sections: openCache maps the file into buffer and sets loaded, the load
 * methods read one section from it. capacity is the largest file size it takes.
 */
public abstract class CacheBase {
    public final int capacity;
    public final byte kind;
    public ByteBuffer buffer;
    public boolean loaded;

    public CacheBase(int capacity, byte kind) {
        this.capacity = capacity;
        this.kind = kind;
    }

    public abstract boolean openCache();

    public abstract ActionDef loadEntity(int objectId, TextureLoader2 texLoader);

    public abstract ActionDef loadBuilding(NdsViewType type, int objectId, TextureLoader2 texLoader);
}
