/*
 * Runnable that unregisters the pendingInstance of the session given at construction each time it
 * runs.
 */
package app.ui;

public final class ConnectionCloseTask implements Runnable {

	public final GameSession controller;

	public ConnectionCloseTask(final GameSession controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		this.controller.pendingInstance.unregister();
	}

}
