/*
 * A task that opens the support page through the game client when it runs.
 */
package app.ui;

public final class GameResetTask implements Runnable{
	@Override
	public final void run() {
		GameClient.openSupportPage();
	}
}
