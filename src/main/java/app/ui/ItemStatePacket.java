/*
 * Parses and applies item state updates. read takes a varint count, then for each item a byte key,
 * an int value and a short state. handle must run after read: it writes these into matching
 * ItemState objects in ItemStateRegistry, zeroes every registered state whose id is absent from
 * the update, and refreshes the HUD about window if present.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * Packet handler for item state updates.
 */
public final class ItemStatePacket extends NetworkTask {
	
	public byte[] keys;
	public int[] values;
	public short[] states;
	
	public ItemStatePacket(final CompressedConnection connection, final ByteBuffer buffer) {
		super(connection, buffer);
	}
	
	@Override
	public void read() {
		
		final int itemCount = readVarInt();
		// Each entry takes 7 bytes (1 + 4 + 2), so a larger count cannot be satisfied and is
		// rejected before allocating. For example, 20 remaining bytes allow at most 2 entries.
		if (itemCount < 0 || itemCount > buffer.remaining() / 7) {
			throw new BufferUnderflowException();
		}
		keys = new byte[itemCount];
		values = new int[itemCount];
		states = new short[itemCount];
		
		for (int index = 0; index < itemCount; ++index) {
			keys[index] = buffer.get();
			values[index] = buffer.getInt();
			states[index] = buffer.getShort();
		}
	}
	
	@Override
	public void handle() {
		
		for (int index = 0; index < keys.length; index++) {
			
			final ItemStateRegistry itemStates = ItemStateRegistry.INSTANCE;
			// Keys with no registered state are skipped without error.
			final ItemState itemState = (ItemState) itemStates.itemStates.get(keys[index]);
			
			if (itemState != null) {
				
				itemState.value = values[index];
				itemState.stateValue = states[index];
			}
		}
		
		/** Items missing from this update are reset **/
		final Iterator iterator = new MapKeySetView(ItemStateRegistry.INSTANCE.itemStates).iterator();
		
		while (iterator.hasNext()) {
			
			final ItemState itemState = (ItemState) ((ArrayIterator) iterator).nextElement();
			final byte key = itemState.id;
			boolean isActive = false;
			
			// Matches on itemState.id with a linear scan of the update keys, so the cost grows as
			// registered states times update keys.
			for (final byte updateKey : keys) {
				if (updateKey == key) {
					isActive = true;
					break;
				}
			}
			
			if (!isActive) {
				
				itemState.value = 0;
				itemState.stateValue = 0;
			}
		}
		
		final GameContext gameState = (GameContext) getGameState();
		final GameHud hudDataStruct = gameState.dialogs.hudScreen;
		
		// The about window is refreshed only when both the HUD and its about window exist.
		if (hudDataStruct != null && hudDataStruct.aboutWindow != null) {
			hudDataStruct.aboutWindow.update();
		}
	}
}
