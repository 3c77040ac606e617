/*
 * Sends a time-sync packet for the controller's current turn index, then clears the controller's
 * counter and resets it.
 */
package app.ui;

public final class QueueEventTask implements Runnable {
    public final TurnController controller;

    public QueueEventTask(TurnController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The turn index is read before the counter is cleared and reset runs.
        GameClient.gameHandle.outbox.enqueue(new TimeSyncPacket(controller.context
								  .queue
								  .turnIndex));
        controller.counter = 0;
        controller.reset();
    }
}
