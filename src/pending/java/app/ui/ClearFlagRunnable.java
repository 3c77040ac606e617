package app.ui;

/**
 * Clears the shared renderer's busy flag each time it runs.
 */
public final class ClearFlagRunnable implements Runnable {

	@Override
	public final void run() {
		ClientContext.renderer.busy = false;
	}

}
