/*
 * Battle action that, when sent, swaps a living unit out of its slot for the unit in the slot
 * picked by mode, queues that swap, and can show a message describing it.
 */
package app.ui;

public final class ClaimHandler extends FlaggedEntity implements ActionSender2 {
    public ActionTarget target;
    public byte mode;
    public boolean notify;

    public ClaimHandler(final ActionTarget target, final byte mode, final boolean notify) {
        this.target = target;
        this.mode = mode;
        this.notify = notify;
    }

    /**
     * Reports a fixed tile type of 97 whatever its fields hold.
     */
    @Override
    public final byte getTileType() {
        return 97;
    }

    @Override
    public final void sendAction(Unit3 sourceA, Unit3 sourceB, boolean firstFlag,
                          boolean secondFlag, short code, boolean thirdFlag, ActionQueue actor, EntityFlags entryIdx) {
        BattleState battle = actor.battle;

        Unit3 targetUnit = battle.getSlot(this.target.index, this.target.subIndex);
        // A missing or dead target ends the action with nothing queued and no message.
        if (targetUnit == null || targetUnit.state.isDead()) {
            return;
        }
        // mode serves as the sub-index of the incoming unit's slot, and that slot may be empty,
        // which leaves newActive null.
        Unit3 newActive = battle.getSlot(this.target.index, mode);
        SwapUnitCommand cmd = new SwapUnitCommand(this, actor, targetUnit, newActive);
        actor.actions.add(cmd);

        // The message depends first on ruleset and mode, then on whether an incoming unit exists;
        // the last branch names only the outgoing unit.
        if (notify) {
            // Ruleset V4 with mode 1 plays sound 1403 and names only the outgoing unit.
            if (battle.ruleset == BattleKind.V4 && mode == 1) {
                GameClient.sound.play((byte) 2, (short) 1403);
                actor.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14,
                        battle.countSwitchAction(231, targetUnit), new String[]{targetUnit.getName(true)}));
            } else if (newActive != null) {
                actor.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14,
                        battle.countSwitchAction(1137, targetUnit),
                        new String[]{targetUnit.getName(true), newActive.getName(true)}));
            } else {
                actor.showMessage(Strings4.textWith(200364, targetUnit.getName(true)));
            }
        }
    }
}
