/*
 * Receives the count picked in a confirm dialog through onIndex; run is empty, so the callback
 * acts only when a count is picked.
 */
package app.ui;

/**
 * Applies a confirmed drop on a shop slot: the chosen count goes in as the slot's amount, as a
 * drop that needs no confirmation does, and focus moves to the confirm button.
 */
public final class DropCallback implements IndexRunnable {
	public final ShopItemSlot slot;
	public final ItemEntry2 entry;

	public DropCallback(ShopItemSlot slot, ItemEntry2 entry) {
		this.slot = slot;
		this.entry = entry;
	}

	@Override
	public final void onIndex(int index) {
		// The picked count is narrowed to a short, while kind and priority come from the entry's
		// definition, not from the slot itself.
		this.slot.setItem(this.entry.def.kind, this.entry.def.priority, (short) index);
		EventBus.focus(this.slot.shopPanel.confirmButton);
	}

	@Override
	public final void run() {
	}
}
