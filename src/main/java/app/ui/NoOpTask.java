/*
 * Runnable whose run does nothing, for places that need a task but no work.
 */
package app.ui;

public final class NoOpTask implements Runnable {
	@Override
	public final void run() {}
}
