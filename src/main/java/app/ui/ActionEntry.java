/*
 * Runs through the Action chain's execute: it stores the unit in the world's slot grid at the
 * place's side and slot, copies the slot number onto the unit and has the unit recompute its
 * position.
 */
package app.ui;

/**
 * A battle task that puts a creature on the field at a place: the slot there holds it from then on
 * and it is drawn at that place.
 */
public final class ActionEntry extends Action {
    public final Unit3 unit;
    public final ActionTarget place;

    public ActionEntry(Unit3 unit, ActionTarget place) {
        this.unit = unit;
        this.place = place;
    }

    @Override
    public final void execute() {
        GameClient.world.slots[this.place.side][this.place.slot] = this.unit;
        this.unit.slot = this.place.slot;
        this.unit.updatePosition();
    }
}
