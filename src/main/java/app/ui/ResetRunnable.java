package app.ui;

/**
 * Runnable that calls toggleTutorial(false) on the HUD.
 */
public final class ResetRunnable implements Runnable {
	
	/**
	 * This must be non-null when run is called.
	 */
	public final GameHud hudState;
	
	public ResetRunnable(final GameHud hudState) {
		this.hudState = hudState;
	}
	
	@Override
	public void run() {
		hudState.toggleTutorial(false);
	}
}
