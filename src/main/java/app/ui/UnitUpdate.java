/*
 * When applied, raises the unit's redraw flag and, if a battle screen exists, passes the unit to
 * its panel.
 */
package app.ui;

/**
 * Shows a creature's new level and health once the queue reaches it: the creature and its panel
 * are drawn anew.
 */
public final class UnitUpdate extends Action {
    public final Unit3 unit;

    public UnitUpdate(Unit3 unit) {
        this.unit = unit;
    }

    @Override
    public void apply() {
        this.unit.refresh();
        // Without a client holder or a battle screen, only the redraw flag is raised and the panel
        // step is skipped.
        if (GameClient.clientHolder != null && GameClient.clientHolder.battleScreen != null) {
            BattleUnitPanel panel = GameClient.clientHolder.battleScreen.window.getPanel(this.unit);
            if (panel != null) {
                panel.setUnit(this.unit, true, (short) -1);
            }
        }
    }
}
