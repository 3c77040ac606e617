/*
 * Runnable that blocks its thread for Long.MAX_VALUE milliseconds and returns quietly if
 * interrupted.
 */
package app.ui;

public final class SleepTask implements Runnable {
	@Override
	public final void run() {
		try {
			Thread.sleep(Long.MAX_VALUE);
		} catch (Exception ignored) {
		}
	}
}
