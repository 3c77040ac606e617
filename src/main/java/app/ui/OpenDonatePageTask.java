/*
 * Opens the donate page through the game handle, then hides the screen that was passed in at
 * construction.
 */
package app.ui;

/**
 * Opens the donate page and then hides the given {@link GameShopScreen}.
 */
public final class OpenDonatePageTask implements Runnable {
	public final GameShopScreen target;

	public OpenDonatePageTask(GameShopScreen target) {
		this.target = target;
	}

	@Override
	public final void run() {
		// The donate page is opened before this screen is hidden.
		GameClient.gameHandle.openDonatePage();
		this.target.hide();
	}
}
