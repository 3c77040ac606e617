/*
 * Runs as a queued Action: apply first changes the unit, then refreshes its panel.
 */
package app.ui;

/**
 * Gives a creature the status the battle reported and shows it on the creature's panel; queued
 * after the messages that tell of the change.
 */
public final class PacketSender extends Action {
    public final ActionQueue queue;
    public final Unit3 unit;
    public final byte status;

    public PacketSender(ActionQueue queue, Unit3 unit, byte status) {
        this.queue = queue;
        this.unit = unit;
        this.status = status;
    }

    @Override
    public final void apply() {
        this.unit.setStatus(this.status);
        // When the queue has no panel for the unit, only the status changes.
        BattleUnitPanel panel = this.queue.getPanel(this.unit);
        if (panel != null) {
            panel.updateStatusIcon(this.unit);
        }
    }
}
