package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Packet handler for displaying text options/menus.
 */
public final class TextPacket extends NetworkTask {
	
	public byte mode;
	public boolean enabled;
	public String[] strings;
	public int[] ids;
	
	public TextPacket(final CompressedConnection connection, final ByteBuffer buffer) {
		super(connection, buffer);
	}
	
	@Override
	public void read() {
		
		mode = buffer.get();
		// enabled is true only for a count of exactly 1.
		enabled = readVarInt() == 1;
		
		final int size = readVarInt();
		// Each entry needs at least 4 bytes for its id, so 40 bytes left allow at most 10. A
		// negative or larger count is rejected before anything is allocated.
		if (size < 0 || size > buffer.remaining() / 4) {
			throw new BufferUnderflowException();
		}
		ids = new int[size];
		strings = new String[size];
		
		for (int index = 0; index < size; ++index) {
			
			ids[index] = buffer.getInt();
			strings[index] = readString();
		}
	}
	
	@Override
	public void handle() {
		
		/** Show the options window on the HUD, if there is one **/
		
		final GameContext gameState = (GameContext) getGameState();
		// handle assumes the game state is a GameContext.
		final GameHud hudDataStruct = gameState.dialogs.hudScreen;
		
		if (hudDataStruct != null) {
			hudDataStruct.toggleOptionsWindow(true, mode, enabled, strings, ids);
		}
	}
}
