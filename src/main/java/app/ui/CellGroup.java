/*
 * Builds one AdjustingCell per trait, each starting at the creature's own value and limited to
 * 0..31, and adds the price label after them.
 */
package app.ui;

/**
 * The dialog that spends an item (info) to set a creature's IVs (placement): one cell a stat that
 * has an IV, 0..31 from the creature's own value, and a label with the price, one item for every
 * divisor points that the cells have moved in all. AdjustingCell keeps the price within the items
 * held.
 */
public final class CellGroup extends BoxLayout2 {
    public final Creature placement;
    public final ItemEntry2 info;
    public final int divisor;
    /**
     * Filled by each trait's index, so those indices must run from 0 to TRAITS.length - 1.
     */
    public final ValueAdjusterState[] cells = new ValueAdjusterState[Group.TRAITS.length];
    public final Label label = new Label();

    public CellGroup(Creature placement, ItemEntry2 info, int divisor) {
        super(0);
        this.placement = placement;
        this.info = info;
        this.divisor = divisor;
        for (Group stat : Group.TRAITS) {
            this.cells[stat.index] = new AdjustingCell(this, new RangedIntValue(0, 31, placement.getEvOf(stat)));
            this.addChildren(this.cells[stat.index]);
        }
        // Added after all the cells, so the label comes last in the box.
        this.addChildren(this.label);
        // Shows the price of the unchanged values and sets every cell's buttons.
        this.cells[0].adjust(this.cells[0].value);
    }
}
