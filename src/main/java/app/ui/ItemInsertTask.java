/*
 * Runnable that stores the request's item in the panel's store under its part and shows it in
 * preview slot 0. It then rebuilds the table from the store's values, resorts it and dismisses the
 * refresher dialog.
 */
package app.ui;

public final class ItemInsertTask implements Runnable {

	public final UiPanel inventory;
	public final Dialogs refresher;
	public final ItemRequest request;

	public ItemInsertTask(ItemRequest request, UiPanel inventory, Dialogs refresher) {
		this.request = request;
		this.inventory = inventory;
		this.refresher = refresher;
	}

	@Override
	public final void run() {
		UiPanel store = this.inventory;
		Item item = this.request.item;
		// Any entry already held for this part is removed before the item is set at the index
		// findIndex returns.
		boolean replaced = store.store.indexOf(item.part) >= 0;
		if (replaced) {
			store.store.remove(item.part);
		}
		store.store.set(store.store.findIndex(item.part), item);
		store.preview.setItem((byte) 0, item.part, item.itemId);
		store.table.items = new MapValuesView(store.store);
		store.table.resortItems();
		this.refresher.dismiss();
	}
}
