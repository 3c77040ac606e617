/*
 * A TimerTask holding the slot and its report; when it fires, it adds the slot to the report
 * unless the press was cancelled or something is already pending.
 */
package app.ui;

import java.util.Collections;

/**
 * Runs half a second after the A key is let go on a slot of the storage window. A second press in
 * that time counts as a double click and clears the slot's click time; otherwise the slot's unit
 * is picked up, to be put down with the next press (ServerReport.handleError).
 */
public final class LongPressTask extends TimerTask {
    public final MonsterSlot slot;
    public final ServerReport report;

    public LongPressTask(final MonsterSlot slot, final ServerReport report) {
        this.slot = slot;
        this.report = report;
    }

    @Override
    public final void run() {
        // A click time of 0 marks the double click that cleared it.
        if (this.slot.lastClickTime == 0L || this.report.pending != null) {
            return;
        }
        this.report.addSlot(this.slot, Collections.<UnitCard>emptyList());
    }
}
