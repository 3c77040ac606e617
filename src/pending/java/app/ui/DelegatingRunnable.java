package app.ui;

/**
 * Simple Runnable delegating to the {@link Refresher#refresh()} method.
 * */
public final class DelegatingRunnable implements Runnable {
	public final Refresher target;

	/**
	 * The target is stored as given and called once per run.
	 */
	public DelegatingRunnable(final Refresher target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.refresh();
	}
}
