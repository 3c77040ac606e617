package app.ui;

/**
 * Stops the client loop each time it runs.
 */
public final class ClearFlagRunnable implements Runnable {

	@Override
	public final void run() {
		ClientContext.renderer.running = false;
	}

}
