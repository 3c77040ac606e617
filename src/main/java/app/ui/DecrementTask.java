/*
 * Counts the panel's remaining value down by one per run, clamped so it never drops below zero.
 */
package app.ui;

public final class DecrementTask implements Runnable {
	public final UiPanel owner;

	public DecrementTask(UiPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final UiPanel panel = this.owner;
		panel.remaining = (byte)Math.max(0, panel.remaining - 1);
	}
}
