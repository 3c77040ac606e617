package app.ui;

public final class SlideAction extends DefaultRules {
    public ActionNode direction;

    /**
     * Returns this for chaining. getShape returns null until a direction is set.
     */
    public final SlideAction withDirection(ActionNode direction) {
        this.direction = direction;
        return this;
    }

    @Override
    public final boolean canAttack(Unit3 unit, Entity entity, byte side, byte modifier) {
        // Side 2 queues two slide_left nodes and side 3 queues two slide_right nodes. Any other
        // side returns false without queuing anything.
        switch (side) {
            case 2:
                ActionNode leftFirst = ActionNode.slide_left;
                ActionNode leftSecond = ActionNode.slide_left;
                return entity.effects.queueAfterDelay(unit, false, leftSecond, leftFirst);
            case 3:
                ActionNode rightFirst = ActionNode.slide_right;
                ActionNode rightSecond = ActionNode.slide_right;
                return entity.effects.queueAfterDelay(unit, false, rightSecond, rightFirst);
            default:
                return false;
        }
    }

    @Override
    public final ActionNode getShape() {
        return this.direction;
    }
}
