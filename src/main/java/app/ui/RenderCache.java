package app.ui;

import java.util.HashMap;

/**
 * Caches one {@link PlayerRating} per tile map and index.
 */
public final class RenderCache {
    public final HashMap cache = new HashMap();

    public final PlayerRating getOrCreate(byte index, TileMap map) {
        if (!map.indexed) {
            index = 0;
        }
        // Unindexed maps share index 0. Keys stay distinct only while map.code is 0 to 15; index 2
        // with id 5 gives 37.
        int key = index * 16 + map.code;
        PlayerRating rating;
        if ((rating = (PlayerRating)this.cache.get(key)) == null) {
            rating = new PlayerRating(map, index);
            this.cache.put(key, rating);
        }

        return rating;
    }
}
