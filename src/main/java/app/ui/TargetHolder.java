/*
 * Stores a SlotInfo target, initially null, which is returned and replaced as is without any
 * checks.
 */
package app.ui;

public final class TargetHolder implements Targeted {
    public SlotInfo target = null;

    @Override
    public final SlotInfo getTarget() {
        return this.target;
    }

    @Override
    public final void setTarget(SlotInfo target) {
        this.target = target;
    }
}
