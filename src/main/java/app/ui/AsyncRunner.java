/*
 * Runnable that updates the shared Dialogs instance once each run.
 */
package app.ui;

public final class AsyncRunner implements Runnable {
	@Override
	public final void run() {
		Dialogs.instance.update();
	}
}
