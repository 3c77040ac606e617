/*
 * When the task runs, asks the battle screen's window for the unit's panel and has the panel
 * update its status icon.
 */
package app.ui;

/**
 * A battle task that shows a creature's status on its panel, once the tasks before it are done.
 */
public final class UnitStatusTask extends Action {
    public final BattleState battle;
    public final Unit3 source;
    public final Unit3 unit;

    public UnitStatusTask(BattleState battle, Unit3 source, Unit3 unit) {
        this.battle = battle;
        this.source = source;
        this.unit = unit;
    }

    @Override
    public final void execute() {
        BattleUnitPanel panel = GameClient.clientHolder.battleScreen.window.getPanel(this.unit);
        // A unit with no panel is skipped. clientHolder and its battleScreen must exist when this
        // runs, because they are used without a check.
        if (panel != null) {
            panel.updateStatusIcon(this.unit);
        }
    }
}
