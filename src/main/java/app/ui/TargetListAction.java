/*
 * Hands the unit to Scene, then sets the targets as the scene's units.
 */
package app.ui;

/**
 * The scene of a creature aimed at every creature of a list, such as the whole other side.
 */
public final class TargetListAction extends Scene {
    public TargetListAction(Unit3 unit, Unit3[] targets) {
        super(unit);
        this.setUnits(targets);
    }
}
