/*
 * Runnable that applies a pending target on the contest screen. It looks up the unit at the
 * target's side and slot, selects that unit, enables the action bar, refreshes the entries and
 * focuses the entry mapped to that slot.
 */
package app.ui;

public final class SelectionTask implements Runnable {
    public final ContestScreen screen;

    public SelectionTask(ContestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {

        ActionTarget target;

        // Nothing happens when no target is pending or its slot holds no unit; the current
        // selection stays as it was.
        if ((target = this.screen.pendingTarget) == null) {

            return;

        } else {

            Unit3 unit;

            if ((unit = this.screen.contest
                    .getSlot(
                            target.side,
                            target.slot)) == null) {

                return;

            } else {

                this.screen.clearSelection();

                this.screen.select(unit);

                this.screen.actionBar.setEnabled(true);

                ContestScreen current;
                (current =
                        this.screen).refresh(current.entries,
                                2);

                short entry;

                current.selectedEntry = entry =
                        this.screen.slotEntries[target.slot];

                EventBus.focus(
                        this.screen.entries[entry]);
            }
        }
    }
}
