/*
 * Packages the unhiding of a GameHud's game as a Runnable and holds only the HUD to act on.
 */
package app.ui;

public final class ShowDialogsTask implements Runnable {
	public final GameHud host;

	public ShowDialogsTask(GameHud objects) {
		host = objects;
	}
	
	@Override
	public final void run() {
		// Runs deferred and always passes false to setHidden.
		host.game.setHidden(false);
	}
}
