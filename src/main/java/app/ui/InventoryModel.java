package app.ui;

/**
 * Holds a slot map and a {@link ChatBuffer} of observers.
 */
public final class InventoryModel {
	public final ChatBuffer observers = new ChatBuffer();
	public ShortShortMap items = new ShortShortMap();

	/** Stores the target slot as a zero-based index. */
	public final void moveSlot(short sourceSlot, short targetSlot) {
		// A target of 5 is stored as 4. A target of 0 wraps to -1 as a short.
		this.items.put(sourceSlot, (short)(targetSlot - 1));
	}
}
