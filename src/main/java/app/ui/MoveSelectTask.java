/*
 * onIndex fires the dispatcher with the entry definition's kind, id and priority plus the received
 * index cast to short, so indices above 32767 wrap. run does nothing.
 */
package app.ui;

public final class MoveSelectTask implements IndexRunnable {
	public final ItemEntry2 entry;
	public final SlotDispatcher dispatcher;

	public MoveSelectTask(SlotDispatcher dispatcher, ItemEntry2 entry) {
		this.dispatcher = dispatcher;
		this.entry = entry;
	}

	@Override
	public final void onIndex(int index) {
		this.dispatcher.fire(this.entry.def.kind, this.entry.def.id, this.entry.def.priority, (short) index);
	}

	@Override
	public final void run() {
	}

}
