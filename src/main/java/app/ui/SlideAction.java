package app.ui;

public final class SlideAction extends DefaultRules {
    public Direction2 direction;

    /**
     * Returns this for chaining. getShape returns null until a direction is set.
     */
    public final SlideAction withDirection(Direction2 direction) {
        this.direction = direction;
        return this;
    }

    @Override
    public final boolean canAttack(Unit2 unit, Entity entity, byte side, byte modifier) {
        // Side 2 queues two slide_left nodes and side 3 queues two slide_right nodes. Any other
        // side returns false without queuing anything.
        switch (side) {
            case 2:
                Direction2 leftFirst = Direction2.slide_left;
                Direction2 leftSecond = Direction2.slide_left;
                return entity.effects.queueAfterDelay(unit, false, leftSecond, leftFirst);
            case 3:
                Direction2 rightFirst = Direction2.slide_right;
                Direction2 rightSecond = Direction2.slide_right;
                return entity.effects.queueAfterDelay(unit, false, rightSecond, rightFirst);
            default:
                return false;
        }
    }

    @Override
    public final Direction2 getShape() {
        return this.direction;
    }
}
