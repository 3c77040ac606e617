/*
 * Queued action that clears one pending choice in the current battle state when executed.
 */
package app.ui;

/**
 * The task that a {@link ResetAction} queues: once the queue reaches it, the current battle's
 * pending choice at index is dropped, so that slot chooses anew.
 */
public final class ResetMessage extends Action {
    public final int index;

    public ResetMessage(int index) {
        this.index = index;
    }

    @Override
    public final void execute() {
        BattleState battle = GameClient.world;
        // With pendingChoices of length 4, index 2 clears slot 2, while index 4 or more does
        // nothing; no battle also does nothing.
        if (battle != null && this.index < battle.pendingChoices.length) {
            battle.pendingChoices[this.index] = null;
        }
    }
}
