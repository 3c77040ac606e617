/*
 * Runnable that asks the engine's data source to load the request, passing the button and zero for
 * both trailing arguments.
 */
package app.ui;

public final class ScheduledTask implements Runnable {
	public final InventoryTableModel engine;
	public final LoadRequest request;
	public final Button callback;

	public ScheduledTask(InventoryTableModel engine, LoadRequest request, Button callback) {
		this.engine = engine;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.engine.dataSource.load(this.request, this.callback, 0, 0);
	}
}
