/*
 * Maps an item id to its group key through the registry's loader map.
 */
package app.ui;

/**
 * Groups held-item ids: an item that the server points at another item (ItemRegistry.loader)
 * falls in that item's group, any other item in its own.
 */
public final class LevelUtil {
    public static short bucket(short itemId) {
        ShortShortMap targets = ItemRegistry.instance.loader;
        // Example: if the loader maps 5 to 9, bucket(5) is 9; an unmapped 9 gives 9 itself.
        return targets.contains(itemId) ? targets.get(itemId) : itemId;
    }
}
