/*
 * Decides whether a key event on a hero preview counts as selected, and sends one directional
 * request the first time an armed handler gets past its early checks. The flag releaseSent keeps
 * that request from being sent twice.
 */
package app.ui;

public final class AutoFireKeyHandler implements Selectable {

	/**
	 * While false, every event on the current screen counts as selected and nothing is sent.
	 */
	public boolean    armed;
	public boolean    releaseSent;
	public final HeroPreview session;

	public AutoFireKeyHandler(HeroPreview preview) {
		session = preview;
		armed = false;
		releaseSent = false;
	}

	@Override
	public final boolean isSelected( boolean pressed, int key ) {
		if(session.session != GameClient.clientHolder.screen) {
			return false;
		}
		if( !armed ) {
			return true;
		}
		// A press that matches the KEY_B binding but not KEY_A is accepted without sending
		// anything.
		if( pressed && !ClientSettings.isKeyPressed(key, KeyCodes.KEY_A)
			&& ClientSettings.isKeyPressed(key, KeyCodes.KEY_B) ) {
			return true;
		}
		// Once the request has been sent, events count as selected only while a request is still
		// pending.
		if( releaseSent && session.session.pendingRequest == null) {
			return false;
		}
		if( releaseSent ) {
			return true;
		}
		releaseSent = true;
		session.session.onDirectional(true, (short) 0, (short) 0, 0, 0, 0, 0, (short) 36);
		return true;
	}
}
