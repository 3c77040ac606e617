/*
 * Party-join task that is available only while the given effect has flag 8 set; the other
 * arguments pass to the parent task.
 */
package app.ui;

public final class GatedAction extends PartyJoinTask {

    public final EffectBase effect;

    public GatedAction(EffectBase effectBase, Unit3 unit3, BattleUnitPanel battleUnitPanel, boolean z, boolean z2) {
        super(unit3, battleUnitPanel, z, z2);
        this.effect = effectBase;
    }

    @Override
    public final boolean isAvailable() {
        return this.effect.hasFlags((byte) 8);
    }
}
