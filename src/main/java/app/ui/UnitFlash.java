/*
 * Raises the unit's flag in execute and lowers it in the first isDone call made at least
 * FLASH_MILLIS later.
 */
package app.ui;

/**
 * A battle task that flashes a creature: it is drawn flagged, with its highlight, for
 * FLASH_MILLIS, and the task is done once the flash is over.
 */
public final class UnitFlash extends Action {
    public static final long FLASH_MILLIS = 200L;

    public final Unit3 unit;
    public long startedAt = -1L;

    public UnitFlash(Unit3 unit) {
        this.unit = unit;
    }

    @Override
    public final void execute() {
        this.startedAt = System.currentTimeMillis();
        this.unit.setFlag(true);
        this.unit.refreshHighlight();
    }

    @Override
    public final boolean isDone() {
        // Until execute runs, startedAt is -1 and the task is never done. Started at 1000, a check
        // at 1150 returns false, and one at 1200 clears the flag and returns true.
        if (this.startedAt < 0L || System.currentTimeMillis() - this.startedAt < FLASH_MILLIS) {
            return false;
        }
        this.unit.setFlag(false);
        this.unit.refreshHighlight();
        return true;
    }
}
