/*
 * When run, removes the first card from the session hand if more than one remains, then queues an
 * Event for the item's show id.
 */
package app.ui;

public final class CacheFlushTask implements Runnable {

	public final EntryTableModel model;
	public final Episode item;

	public CacheFlushTask(EntryTableModel model, Episode item) {
		super();
		this.model = model;
		this.item = item;
	}

	@Override
	public final void run() {
		var session = this.model.owner.session;
		var showId = this.item.showId;
		if (session.hand.size() > 1) {
			var hand = session.hand;
			hand.remove(hand.get(0));
		}
		GameClient.gameHandle.outbox.enqueue(new Event(showId));
	}

}
