package app.ui;

/**
 * Runnable that accepts an index parameter.
 */
public interface IndexRunnable extends Runnable {
	/**
	 * Implementers must provide both this and run.
	 */
	void onIndex(int index);
}
