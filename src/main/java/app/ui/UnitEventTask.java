/*
 * When it runs, looks up the unit at the target side and slot in GameClient.world and gives it the
 * event id as its effect.
 */
package app.ui;

/**
 * A battle task in which the creature at one place raises an event on the creature at another: the
 * target shows the event's effect once the task runs.
 */
public final class UnitEventTask extends Action {
    public final byte sourceSide, sourceSlot, targetSide, targetSlot;
    public final short eventId;
    public final boolean flag;

    public UnitEventTask(byte sourceSide, byte sourceSlot, byte targetSide, byte targetSlot, short eventId, boolean flag) {
        this.sourceSide = sourceSide;
        this.sourceSlot = sourceSlot;
        this.targetSide = targetSide;
        this.targetSlot = targetSlot;
        this.eventId = eventId;
        this.flag = flag;
    }

    @Override
    public final void execute() {
        Unit3 target = GameClient.world.getSlot(this.targetSide, this.targetSlot);
        // An empty target place makes the task do nothing. Otherwise applyEffect stores the id,
        // raises hasEffect and marks the unit for redraw.
        if (target != null) {
            target.applyEffect(this.eventId);
        }
    }
}
