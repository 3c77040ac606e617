package app.ui;

/**
 * Simple Runnable delegating to the {@link Dialogs#refresh()} method.
 * */
public final class DelegatingRunnable implements Runnable {
	public final Dialogs target;

	/**
	 * The target is stored as given and called once per run.
	 */
	public DelegatingRunnable(final Dialogs target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.refresh();
	}
}
