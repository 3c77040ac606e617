/*
 * Runnable that appends one layout to the owner room's items list, but only when that list does
 * not already contain it.
 */
package app.ui;

public final class AddIfAbsentTask implements Runnable {

	public final Layout item;
	public final Room owner;

	public AddIfAbsentTask(Room owner, Layout item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		if(this.owner.items.indexOf(this.item) < 0) {
			this.owner.items.add(this.item);
		}
	}
}
