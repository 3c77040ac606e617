/*
 * Movement rules. canAttack allows only a ConfigState entity in phase 2 and then returns what
 * queueAfterDelay reports for a walk_left action. canPass always returns true after setting the
 * entity's block rotation to the unit type and enqueuing a step.
 */
package app.ui;

public final class ThresholdChecker extends DefaultRules {
    public ThresholdChecker() {
    }

    @Override
    public final boolean canAttack(Unit2 unit, Entity entity, byte phase, byte extra) {
        if (!(entity instanceof ConfigState)) {
            return false;
        }
        if (phase != 2) {
            return false;
        }
        return entity.effects.queueAfterDelay(unit, true, new MapAction[]{MapAction.walk_left});
    }

    @Override
    public final boolean canPass(Unit2 unit, Entity entity, boolean forward) {
        BlockSpec c = entity.data;
        c.rotation = unit.getType();
        // Cleared after the rotation change so nothing derived from the old rotation stays in
        // cachedSpec.
        c.cachedSpec = null;
        if (!unit.prunePending()) {
            // The third StepAction argument is true when the target's typeId is 107 moving forward
            // or 106 moving backward; nothing is enqueued while prunePending returns true.
            unit.enqueue(new StepAction(unit, entity, unit.getTarget().typeId == (forward ? (byte) 107 : (byte) 106), forward));
        }
        return true;
    }
}
