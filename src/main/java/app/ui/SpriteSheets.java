/*
 * Caches one TileType per archive, id and layer under a long key, creating it on the first lookup.
 */
package app.ui;

import java.util.HashMap;

/**
 * The sprite sheets by archive, id and layer (the second layer holds a sheet's overlay frames),
 * each made once on its first lookup.
 */
public final class SpriteSheets {
    public static final SpriteSheets sprites = new SpriteSheets();
    public final HashMap<Long, TileType> sheets = new HashMap<>();

    public TileType getSheet(byte archive, int id, boolean overlay) {
        // Example: archive 0 and id 5 give key 11 with overlay and 10 without; both sheets are
        // built from archive and id alone.
        long key = ((long) archive << 33) | ((long) id << 1) | (overlay ? 1 : 0);
        return this.sheets.computeIfAbsent(key, unused -> new TileType(archive, id));
    }
}
