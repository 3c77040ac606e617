/*
 * Runs one step of the battle command UI against an ActionQueue and a BattleState. A closed queue
 * is left alone, and while rewinding the step only pops one history entry and refreshes.
 * Otherwise, if the screen is visible with a pending multi-target pick and a stored choice, the
 * newest choice is taken back and the pending request reopens. Failing that, the menu resets to
 * the move buttons with the action buttons disabled.
 */
package app.ui;

public final class BattleRoundTask implements Runnable
{
    public final ActionQueue controller;
    public final BattleState state;
    
    public BattleRoundTask(final ActionQueue controller, final BattleState state) {
        this.controller = controller;
        this.state = state;
    }
    
    @Override
    public final void run() {
        // Checked first, so a closed queue gets neither a rewind step nor any UI change.
        if (this.controller.closed) {
            return;
        }
        if (this.controller.rewinding) {
            // An empty history makes a rewind step a no-op, with no refresh.
            if (!this.controller.history.isEmpty()) {
                this.controller.history.pop();
                this.controller.refresh();
            }
            return;
        }
        if (GameClient.clientHolder != null && GameClient.clientHolder.battleScreen != null) {
            GameClient.clientHolder.battleScreen.onTurnEnd();
        }
        if (((Widget) this.controller.screen).visible && this.controller.pendingTarget != null && this.controller.pendingTarget.targetCount > 0) {
            int i = -1;
            final BattleState state = this.state;
            BattleChoicePacket[] pendingChoices;
            // Keeps the index of the last non-null slot: for [A, B, null] it ends at 1, and it
            // stays -1 when every slot is empty.
            for (int j = 0; j < (pendingChoices = state.pendingChoices).length; ++j) {
                if (pendingChoices[j] != null) {
                    i = j;
                }
            }
            if (i >= 0) {
                // drop the most recent pending choice
                int k = -1;
                final BattleState obj = this.state;
                BattleChoicePacket[] choices;
                for (int j = 0; j < (choices = obj.pendingChoices).length; ++j) {
                    if (choices[j] != null) {
                        k = j;
                    }
                }
                if (k >= 0 && k < choices.length) {
                    synchronized (choices) {
                        obj.pendingChoices[k] = null;
                    }
                }
                final ActionQueue controller = this.controller;
                controller.pendingTarget = null;
                // With the target pick dropped, the state's pending request is shown again.
                controller.showRequest(this.state.getPendingRequest());
                if (this.state.ruleset == BattleKind.TRIPLE_BATTLE) {
                    // In a boss triple battle shift is always enabled; in other triple battles
                    // only when a current target exists whose targetCount is not 1.
                    if (this.state.battleType == BattleType.BOSS_TRIPLE_BATTLE) {
                        this.controller.shiftButton.setEnabled(true);
                    }
                    else {
                        final Button shiftButton = this.controller.shiftButton;
                        boolean b = false;
                        if (this.controller.currentTarget != null && this.controller.currentTarget.targetCount != 1) {
                            b = true;
                        }
                        shiftButton.setEnabled(b);
                    }
                }
                this.controller.updateLayout();
                return;
            }
        }
        // Rotation battles disable the rotate button and reset the current target to this side's
        // id with index 1.
        if (this.state.ruleset == BattleKind.ROTATION_BATTLE) {
            this.controller.rotateButton.setEnabled(false);
            this.controller.currentTarget = ActionTarget.of(this.state.getSideId(), (byte)1);
        }
        // Reached when no pending choice was taken back: the five action buttons are disabled and
        // highlights, menus and selections are cleared.
        this.controller.resetSelection();
        this.controller.attackButton.setEnabled(false);
        this.controller.itemButton.setEnabled(false);
        this.controller.switchButton.setEnabled(false);
        this.controller.fleeButton.setEnabled(false);
        this.controller.backButton.setEnabled(false);
        this.controller.clearHighlights();
        this.controller.hideMenus();
        this.controller.selections.clear();
        final ActionQueue controller2 = this.controller;
        final Button[] moveButtons = this.controller.moveButtons;
        int n3;
        // Sandbox or mobile passes the full button count; otherwise half of it, e.g. 4 of 8.
        if (GameClient.isSandboxOrMobile()) {
            n3 = this.controller.moveButtons.length;
        }
        else {
            n3 = this.controller.moveButtons.length / 2;
        }
        controller2.showButtons(moveButtons, n3);
        this.controller.updateLayout();
    }
}
