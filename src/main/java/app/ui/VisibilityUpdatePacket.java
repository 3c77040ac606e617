/*
 * A network message that names a map window and a slot. On handling, it hides that slot's buttons
 * and then hides the window's accept or decline controls when no remaining slot needs them.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class VisibilityUpdatePacket extends NetworkTask {

	public int  windowId;
	public byte slotId;

	public VisibilityUpdatePacket( CompressedConnection connection, ByteBuffer buffer ) {
		super(connection, buffer);
	}

	/**
	 * The fields must be read in this order, a 4-byte int and then one byte, so each message uses
	 * 5 bytes.
	 */
	@Override public final void read() {
		windowId = buffer.getInt();
		slotId = buffer.get();
	}

	@Override public final void handle() {
		GameContext   session = (GameContext) getGameState();
		GameHud      hudScreen;
		MapWindow window;
		int       windowId = this.windowId;
		byte      slotId = this.slotId;
		// If there is no HUD, no map window, or the open window has a different id, the message is
		// ignored.
		if((hudScreen = session.dialogs.hudScreen) != null) {
			if((window = hudScreen.mapWindow) != null && window.windowId == windowId) {
				boolean acceptVisible = false;
				boolean declineVisible = false;
				for(WindowSlot slotEntry : window.slots) {
					// The slot is marked cleared before the check below, so the slot just removed
					// no longer counts towards either button.
					if(slotEntry.item.slotIndex == slotId) {
						slotEntry.leftButton.setEnabled(false);
						slotEntry.leftButton.setVisible(false);
						slotEntry.rightButton.setEnabled(false);
						slotEntry.rightButton.setVisible(false);
						slotEntry.item.cleared = true;
					}
					if(!slotEntry.item.cleared) {
						// Uncleared slots of type 0 keep the accept button, type 1 keeps the
						// decline button, and other types keep neither.
						switch( slotEntry.item.type ) {
							case 0 -> acceptVisible = true;
							case 1 -> declineVisible = true;
						}
					}
				}
				if(window.acceptButton != null && !acceptVisible) {
					window.acceptButton.setEnabled(false);
					window.acceptButton.setVisible(false);
				}
				// Hiding the decline button also hides the status label; nothing here ever shows a
				// control again.
				if(window.declineButton != null && !declineVisible) {
					window.declineButton.setEnabled(false);
					window.declineButton.setVisible(false);
					window.statusLabel.setEnabled(false);
					window.statusLabel.setVisible(false);
				}
			}
		}
	}
}
