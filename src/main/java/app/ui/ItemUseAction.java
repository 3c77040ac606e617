/*
 * A battle item action whose mode picks the outcome. Mode 0 sets the battler's level in slot to
 * amount and mode 1 resets it to 0. sendAction only shows a message and hands the queue a
 * Runnable. The level change itself happens when that Runnable runs, against whatever battle
 * screen is current then.
 */
package app.ui;

public final class ItemUseAction extends FlaggedEntity implements ActionSender2 {

    public final byte slot;
    public final byte mode;
    public final byte amount;
    public final boolean showMessage;

    public ItemUseAction(final byte slot, final byte mode, final byte amount, final boolean showMessage) {
        this.slot = slot;
        this.mode = mode;
        this.amount = amount;
        this.showMessage = showMessage;
    }

    /**
     * Does nothing when no battle screen is open. Otherwise it can queue a description task, sets
     * the side's level to amount, notifies the screen and refreshes the slot.
     */
    private void applyEffect(final ActionQueue aq, final Unit3 unit) {
        final BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
        if (battleScreen == null) {
            return;
        }
        if (this.showMessage) {
            final ActionTask checkTask = new ActionTask((byte) 0, AnimationSceneTable.instance.describe(unit, (short) 0x16e));
            aq.tasks.add(checkTask);
        }
        final BattlerInfo unitState = aq.battle.getBattler(this.slot).info;
        unitState.level = this.amount;
        battleScreen.onUnitMoved(this.slot, (short) 0x16e);
        aq.battle.notifyEachSlot(aq, this.slot);
    }

    /**
     * Returns early when no battle screen is open. Otherwise it zeroes the slot's level, reports
     * code 0x16e to onUnitAttacked and notifies each slot.
     */
    private void removeEffect(final ActionQueue aq) {
        final BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
        if (battleScreen == null) {
            return;
        }
        final BattlerInfo unitState = aq.battle.getBattler(this.slot).info;
        unitState.level = 0;
        battleScreen.onUnitAttacked(this.slot, (short) 0x16e);
        aq.battle.notifyEachSlot(aq, this.slot);
    }

    @Override
    public byte getTileType() {
        return -29;
    }

    /**
     * Captures aq and unit so that applyEffect runs only when the dialog or notice invokes it.
     */
    public Runnable createApplyRunnable(final ActionQueue aq, final Unit3 unit) {
        return () -> ItemUseAction.this.applyEffect(aq, unit);
    }

    @Override
    public void sendAction(final Unit3 unit, final Unit3 targetUnit, final boolean result, final boolean showMessage, final short unitId, final boolean sync, final ActionQueue queue, final EntityFlags attributes) {
        // Any mode other than 0 or 1 does nothing.
        if (this.mode == 0) {
            // The message text comes from Strings4.lookup, using the count that countSideAction
            // returns for code 0x8c and this slot.
            final String confirmMsg = Strings4.lookup(Category2.MESSAGES, 15, queue.countSideAction(0x8c, this.slot));
            // A dialog is shown only when showMessage is on and a target exists. Otherwise a
            // notice runs the same apply step, which gets a null unit when targetUnit is null.
            if (this.showMessage && targetUnit != null) {
                queue.showDialog(confirmMsg, "", createApplyRunnable(queue, targetUnit));
            } else {
                queue.showNotice(confirmMsg, "", createApplyRunnable(queue, targetUnit));
            }
        } else if (this.mode == 1) {
            // Removal uses code 0x8e for the count and always shows a notice, never a dialog.
            final String confirmMsg2 = Strings4.lookup(Category2.MESSAGES, 15, queue.countSideAction(0x8e, this.slot));
            queue.showNotice(confirmMsg2, "", (Runnable) () -> removeEffect(queue));
        }
    }

    @Override
    public boolean isBlockedTile() {
        // A showMessage action always blocks, whatever the superclass reports.
        if (this.showMessage) {
            return true;
        }
        return super.isBlockedTile();
    }
}
