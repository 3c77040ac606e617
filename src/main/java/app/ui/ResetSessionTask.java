/*
 * Enqueues a ResetPacket in the game outbox, then calls the network sender's send with null.
 */
package app.ui;

public final class ResetSessionTask implements Runnable
{
    @Override
    public final void run()
    {
        GameContext game = GameClient.gameHandle;

        game.outbox.enqueue(new ResetPacket((byte) 0));
        game.network.sender.send(null);
    }
}
