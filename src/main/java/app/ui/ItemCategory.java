/*
 * Lists the bag pockets and finds a pocket from its byte code, either with the BY_ID map or with a
 * linear search in fromCode. index and defaultSortIndex come from declaration order, so they can
 * differ from code. COSMETICS has code 6 but index 5, and its sort index is 500.
 */
package app.ui;

/**
 * A pocket of the bag. index is the pocket's tab; code is its number in item records, altCode its
 * number in the older records. labelId names it and defaultSortIndex places its items before
 * those of later pockets.
 */
public enum ItemCategory {
    MAIN(0, 0, 8121),
    BALLS(1, 1, 8122),
    BATTLE_ITEMS(2, 2, 8123),
    KEY_ITEMS(3, 3, 8124),
    MOVE_LEARNER_TOOLS(4, 4, 8125),
    COSMETICS(6, 6, 8126);

    public static final ItemCategory[] VALUES = values();
    /** The pockets by code. */
    public static final ByteObjectMap BY_ID = new ByteObjectMap();

    static {
        // Static fields are set up in textual order after the constants, so VALUES and BY_ID are
        // already assigned here; moving this block above them would use null.
        for (ItemCategory category : VALUES) {
            BY_ID.put(category.code, category);
        }
    }
    /**
     * The pockets the bag shows, a tab each: every pocket has its grid (InventoryTabbedFrame.tabGrids).
     */
    public static final ItemCategory[] visibleCategories = VALUES;
    public final byte code;
    public final byte altCode;
    public final int index;
    public final int labelId;
    public final short defaultSortIndex;

    ItemCategory(int code, int altCode, int labelId) {
        this.code = (byte) code;
        this.altCode = (byte) altCode;
        this.index = this.ordinal();
        this.labelId = labelId;
        // Declaration order times 100: MAIN 0, BALLS 100, BATTLE_ITEMS 200, and so on.
        this.defaultSortIndex = (short) (this.ordinal() * 100);
    }

    public static ItemCategory fromCode(byte code) {
        for (ItemCategory category : VALUES) {
            if (category.code == code) {
                return category;
            }
        }
        // There is no pocket with code 5, so fromCode((byte) 5) ends here.
        throw new IllegalArgumentException("Undefined ItemCategory " + code);
    }
}
