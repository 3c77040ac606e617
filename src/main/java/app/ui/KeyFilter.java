/*
 * Key filter that records every event, then accepts only known key codes other than 8.
 */
package app.ui;

public final class KeyFilter extends ProgressBarBase {

	public KeyFilter() {
	}

	@Override
	public final boolean accepts(KeyEvent event) {
		track(event);
		return KeyCodes.isKnown(event.keyCode) ? event.keyCode != 8 : false;
	}
}
