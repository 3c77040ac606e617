/*
 * Action 18 that ticks its target unit once with the stored mode when started. It then reports
 * done once the unit has no controller or its controller is no longer busy.
 */
package app.ui;

public final class MoveToAction extends Action {

    public Unit target;
    public byte mode;
    public boolean started = false;

    public MoveToAction(Unit unit, byte mode) {
        this.target = unit;
        this.mode = mode;
    }

    @Override
    public int getActionId() {
        return 18;
    }

    @Override
    public boolean isDone() {
        // Until start has run, isDone stays false, so an already idle controller cannot end the
        // action before its tick is issued.
        if (!this.started) {
            return false;
        } else {
            return this.target.getController() == null || !this.target.getController().busy;
        }
    }

    @Override
    public void start() {
        this.target.onTick(0.0F, this.mode);
        this.started = true;
    }
}
