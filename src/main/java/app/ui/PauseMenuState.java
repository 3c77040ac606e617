/*
 * Action on layer 8 that reports itself as opaque. On refresh it re-syncs its unit from
 * GameClient.world. The unit is marked local when the target's side equals the world's side id.
 * Its position and both status bar values are then recomputed before the unit's own refresh runs.
 */
package app.ui;

public final class PauseMenuState extends Action {
    public ActionTarget target;
    public Unit3 unit;

    public PauseMenuState(Unit3 unit, ActionTarget target) {
        System.currentTimeMillis();
        this.unit = unit;
        this.target = target;
    }

    @Override
    public final boolean isOpaque() {
        return true;
    }

    @Override
    public final void refresh() {
        this.unit.setLocal(this.target.side == GameClient.world.getSideId());
        this.unit.updatePosition();
        this.unit.statusBar.primary = this.unit.primaryFor(GameClient.world);
        this.unit.statusBar.secondary = this.unit.secondaryFor(GameClient.world);
        this.unit.refresh();
    }

    @Override
    public final int getLayer() {
        return 8;
    }
}
