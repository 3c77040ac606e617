/*
 * Runnable that ends the whole JVM with exit status 1.
 */
package app.ui;

public final class ExitTask implements Runnable {
	@Override
	public final void run() {
		System.exit(1);
	}
}
