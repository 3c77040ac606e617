/*
 * Runnable that disposes the hud popup stored under key and removes it from the map; an absent key
 * does nothing.
 */
package app.ui;

public final class ResourceReleaser implements Runnable {

	public final String key;

	public ResourceReleaser(String key) {
		this.key = key;
	}

	@Override
	public final void run() {
		GameHud screen = GameHud.instance;
		ChatPopup popup;
		if ((popup = (ChatPopup) screen.popups.get(key)) != null) {
			popup.dispose();
			screen.popups.remove(key);
		}
	}
}
