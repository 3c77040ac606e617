/*
 * Keeps the sets as passed; activeIndex starts at 0, so the first set applies until it is changed.
 */
package app.ui;

/**
 * Items held back from the bag, in sets of slots of which one is active: the inventory shows each
 * item's count less the reduction that the active set gives it.
 */
public final class RejectionRecord {
    public ReductionEntry[][] slots;
    public int activeIndex;

    public RejectionRecord(ReductionEntry[]... slots) {
        this.slots = slots;
    }
}
