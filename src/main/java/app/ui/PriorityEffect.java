/*
 * When sent, this effect gives the affected unit's battle slot a fixed priority value and redraws
 * that slot's view.
 */
package app.ui;

public final class PriorityEffect extends FlaggedEntity implements ActionSender2 {

    public final short value;

    public PriorityEffect(short value) {
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return -1;
    }

    @Override
    public final void sendAction(Unit3 unitTeam, Unit3 unit, boolean isHeal, boolean s, short amount, boolean isKill, ActionQueue table, EntityFlags flags) {
        // Only the unit argument is used. Nothing happens without both a battle world and a battle
        // screen, or when no slot has that unit's id.
        if (GameClient.world != null && GameClient.clientHolder.battleScreen != null) {
            Unit3 attacker = GameClient.world.findSlotById(unit.getId());
            if (attacker != null) {
                attacker.setPriority(value);
                GameClient.clientHolder.battleScreen.window.viewOf(attacker).refresh();
            }
        }
    }
}
