/*
 * A button click sets the panel's selectedIndex to the slot's index. It then resolves the move's
 * type for the panel card's owner and sets the statType sprite to that type's status icon.
 */
package app.ui;

/**
 * The click of a move button in the MoveTutorPanel: picks the move, so that the learn button and
 * the A key act on it, and shows the type the move has for the unit.
 */
public final class MoveButtonAction implements Runnable {
    public final MoveTutorPanel panel;
    public final MoveSlot slot;
    public final int index;

    public MoveButtonAction(MoveTutorPanel panel, MoveSlot slot, int index) {
        this.panel = panel;
        this.slot = slot;
        this.index = index;
    }

    @Override
    public void run() {
        this.panel.selectedIndex = this.index;
        // getTypeFor passes a null ability, so only owner-dependent moves can change the type
        // shown here.
        RangeKind type = this.slot.info.getTypeFor(this.panel.unitCard.getOwner());
        this.panel.statType.getSpriteHelper().setRegions(StatusIconSet.getInstance().getIcon(type.getCode()));
    }
}
