/*
 * getShape returns whatever direction withDirection stored, or null if none has been set.
 * canAttack passes slide_left as both actions for side 2 and slide_right for side 3 to the
 * entity's queueAfterDelay and returns its result. Any other side returns false, and the modifier
 * is ignored.
 */
package app.ui;

public final class SlideAction extends DefaultRules {
    public MapAction direction;

    public final SlideAction withDirection(MapAction direction) {
        this.direction = direction;
        return this;
    }

    @Override
    public final boolean canAttack(Unit2 unit, Entity entity, byte side, byte modifier) {
        switch (side) {
            case 2:
                MapAction leftFirst = MapAction.slide_left;
                MapAction leftSecond = MapAction.slide_left;
                return entity.effects.queueAfterDelay(unit, false, leftSecond, leftFirst);
            case 3:
                MapAction rightFirst = MapAction.slide_right;
                MapAction rightSecond = MapAction.slide_right;
                return entity.effects.queueAfterDelay(unit, false, rightSecond, rightFirst);
            default:
                return false;
        }
    }

    @Override
    public final MapAction getShape() {
        return this.direction;
    }
}
