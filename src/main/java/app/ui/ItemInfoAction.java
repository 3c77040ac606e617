/*
 * Runs as one step of the battle's action queue: execute swaps the unit's stats for the held
 * record and then redraws the unit.
 */
package app.ui;

/**
 * A battle task that shows a creature as it was when the task was queued: the record that
 * ActionQueue.createInfo took then becomes the creature's own, and it is drawn anew.
 */
public final class ItemInfoAction extends Action {
    public final Unit3 unit;
    public final Creature info;

    public ItemInfoAction(Unit3 unit, Creature info) {
        this.unit = unit;
        this.info = info;
    }

    @Override
    public final void execute() {
        // The record is assigned before refresh so that the redraw reads the new stats; the record
        // itself is shared with the caller, not copied.
        this.unit.state.stats = this.info;
        this.unit.refresh();
    }
}
