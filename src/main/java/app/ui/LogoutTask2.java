/*
 * When run, queues an IntPairPacket carrying the owner's levelData item id and amount on the
 * session outbox, then detaches the owner's listener widget from its parent.
 */
package app.ui;

public final class LogoutTask2 implements Runnable {
    public final LevelCheckTask owner;

    public LogoutTask2(LevelCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GameSession game = GameClient.gameHandle;
        Item levelData = this.owner.levelData;
        game.outbox
                .enqueue(new IntPairPacket((byte) 0, levelData.itemId, levelData.amount));
        PreviewWidget3 listener = this.owner.listener;
        listener.parent.removeChild(listener);
    }
}
