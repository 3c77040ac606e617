/*
 * Immutable pair of an item id and the amount the bag's shown count is reduced by.
 */
package app.ui;

/** One held-back item: its id and how many of it the bag's count leaves out. */
public final class ReductionEntry {
    public final int itemId;
    public final short reduction;

    public ReductionEntry(int itemId, short reduction) {
        this.itemId = itemId;
        this.reduction = reduction;
    }
}
