/*
 * Runnable that queues a string packet carrying the name of the player at one index of a player
 * list on the current session's outbox. The name is read when the task runs, not when it is built.
 */
package app.ui;

public final class NameDispatchTask implements Runnable {
    public final int index;
    public final PlayerList source;

    public NameDispatchTask(PlayerList source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final void run() {
        GameSession session = GameClient.gameHandle;
        String name = this.source.players[this.index].name;
        session.outbox.enqueue(new StringPacket3(name));
    }
}
