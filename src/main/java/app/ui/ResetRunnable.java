package app.ui;

/**
 * Runnable that calls toggleTutorial(false) on the HUD.
 */
public final class ResetRunnable implements Runnable {
	
	/**
	 * This must be non-null when run is called.
	 */
	public final HudScreen2 hudState;
	
	public ResetRunnable(final HudScreen2 hudState) {
		this.hudState = hudState;
	}
	
	@Override
	public void run() {
		hudState.toggleTutorial(false);
	}
}
