package app.ui;

/**
 * The effect an item has is the one of the item it was made from: a copy that the item updates
 * register under another id keeps its source's effect.
 */
public final class EffectCodes {
    /**
     * A negative base id falls back to the item's own id: base 12 with id 400 gives 12, base -1
     * with id 400 gives 400.
     */
    public static short decode(Item2 item) {
        return item.baseItemId >= 0 ? item.baseItemId : item.itemId;
    }
}
