package app.ui;

/**
 * Single-shot task that queues a request for an entry and
 * refreshes the viewer afterwards.
 */
public final class EventDispatchTask implements Runnable {
    public final ShopOffer entry;
    public final PreviewWidget2 owner;

    public EventDispatchTask(PreviewWidget2 owner, ShopOffer entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        GameSession session;
        session = GameClient.gameHandle;
        // The request is queued first. The refresh then runs at once without waiting for any
        // reply.
        session.outbox.enqueue(new EntryRequest(entry.id, (short) 1));
        this.owner.refresh();
    }
}
