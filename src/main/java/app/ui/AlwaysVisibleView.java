/*
 * PartyJoinTask subclass that differs only in reporting itself as always visible.
 */
package app.ui;

public final class AlwaysVisibleView extends PartyJoinTask {
    public AlwaysVisibleView(Unit3 unit, BattleUnitPanel panel) {
        super(unit, panel);
    }

    @Override
    public final boolean isAlwaysVisible() {
        return true;
    }
}
