/*
 * Wraps a Dispatcher as a Runnable whose run calls its dispatch method.
 */
package app.ui;

public final class DispatchRunnable2 implements Runnable {
	public final Dispatcher target;

	public DispatchRunnable2(Dispatcher target) {
		this.target = target;
	}

	@Override
	public final void run() {
		this.target.dispatch();
	}
}
