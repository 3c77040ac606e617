/*
 * Sets or clears a unit's flag when the queue runs it, then calls refreshHighlight, so the redraw
 * sees the new flag.
 */
package app.ui;

/**
 * A battle task that flags a creature or clears its flag, so that it is drawn with or without its
 * highlight.
 */
public final class UnitEffect extends Action {
    public final ActionQueue queue;
    public final Unit3 unit;
    public final boolean flagged;

    public UnitEffect(ActionQueue queue, Unit3 unit, boolean flagged) {
        this.queue = queue;
        this.unit = unit;
        this.flagged = flagged;
    }

    @Override
    public final void execute() {
        this.unit.setFlag(this.flagged);
        this.unit.refreshHighlight();
    }
}
