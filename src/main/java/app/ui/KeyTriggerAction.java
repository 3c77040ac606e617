package app.ui;

/**
 * Key action that handles a press of KEY_B itself.
 */
public final class KeyTriggerAction extends AbstractKeyAction {
	
	/**
	 * Create a key trigger action.
	 * @param hotkey the trigger key
	 * @param group which group to apply to
	 * @param id action identifier
	 * @param targetKey the key to press
	 * @param modifiers modifier keys
	 */
	public KeyTriggerAction(final int hotkey, final EventType group, final String id, final byte targetKey, final String... modifiers) {
		super((byte) 0, hotkey, group, id, null, null, (byte) 10, targetKey, (byte) 0, modifiers);
	}
	
	@Override
	public boolean handleKey(final KeyEvent event) {
		
		/** A key event of KEY_B **/
		if (KeyUtil.isKeyType(event.type)
			&& ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
			
			finish((byte) 127);
			// Returning false here skips super.handleKey for this combination.
			return false;
		}
		
		// All other events get the base handling.
		return super.handleKey(event);
	}
}
