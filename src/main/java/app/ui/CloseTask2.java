/*
 * Runnable that closes the settings screen it was given when the task runs.
 */
package app.ui;

public final class CloseTask2 implements Runnable {
	public final SettingsScreen closeable;

	public CloseTask2(SettingsScreen menu) {
		closeable = menu;
	}

	@Override
	public final void run() {
		closeable.close();
	}
}
