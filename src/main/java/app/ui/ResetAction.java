package app.ui;

/**
 * An entry that queues a ResetMessage and resets the battle state.
 * <p>
 * When applied, adds a ResetMessage to messages and sets battle.ended = false and
 * battle.turnCount = 0.
 */
public final class ResetAction extends LayerEntry {
    /**
     * Index identifier for this reset action.
     */
    public int index;

    /**
     * @param index the index passed to the ResetMessage
     */
    public ResetAction(final int index) {
        this.index = index;
    }

    /**
     * Adds a ResetMessage to messages and sets battle.ended = false, battle.turnCount = 0.
     *
     * @param messagesIn the battle messages container
     */
    @Override
    public final void apply(ActionQueue messagesIn) {
        final int index = this.index;
        // The message is queued before the battle state is cleared. Each apply queues another
        // message, so applying twice leaves two ResetMessages.
        messagesIn.messages.add(new ResetMessage(index));
        final BattleState battle = messagesIn.battle;
        battle.ended = false;
        battle.turnCount = 0;
    }
}
