/*
 * Sends a TriplePacket of the entry's item def id, the click action's id and the given index cut
 * to a short, but only when the session has a connection; run does nothing.
 */
package app.ui;

public final class ActionSender implements IndexRunnable {
    public final ClickAction unit;
    public final ItemEntry2 context;

    public ActionSender(ClickAction action, ItemEntry2 entry) {
        this.unit = action;
        this.context = entry;
    }

    @Override
    public final void onIndex(int i) {
        GameSession session = GameClient.gameHandle;
        short actionId = unit.id;
        int id = context.def.id;
        short s = (short) i;
        if (session.connection != null) {
            session.outbox.enqueue(new TriplePacket(id, actionId, s));
        }
    }

    @Override
    public final void run() {
    }

}
