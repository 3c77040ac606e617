/*
 * Action whose instant-ness follows the owner's readiness. Execution does nothing, it never
 * repeats, and it reports type 11 when compact or 19 otherwise.
 */
package app.ui;

public final class RangeSkill extends Action {
    public SkillOwner owner;

    public boolean compact;

    public RangeSkill(SkillOwner owner, boolean compact) {
        this.owner = owner;
        this.compact = compact;
    }

    @Override
    public final boolean isInstant() {
        return owner.isReady();
    }

    @Override
    public final void execute() {

    }

    @Override
    public final int getType() {
        // The compact flag set at construction fixes which of the two type codes is reported.
        return this.compact ? 11
                : 19;
    }

    @Override
    public final boolean isRepeatable() {
        return false;
    }
}
