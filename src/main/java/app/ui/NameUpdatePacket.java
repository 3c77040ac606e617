/*
 * Applies a rename message to an entity by id: read takes an int id then a string, and handle must
 * run after it. handle writes the new name to the world's player config, the guild slot handle and
 * the player entry with that id, each only if found. It marks the guild dirty after changing it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NameUpdatePacket extends NetworkTask {

	public int itemId;
	public String newName;

	public NameUpdatePacket(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	public final void read() {
		itemId = buffer.getInt();
		newName = readString();
	}

	public final void handle() {
		ConfigState config;
		if ((config = this.getGameState().world.getPlayerById(itemId)) != null) {
			config.name = newName;
		}

		ResourceSlots guild;
		SlotHandle handle;
		if ((guild = this.getGameState().guildState) != null && (handle = guild.getHandle(itemId)) != null) {
			handle.appearance.label = newName;
			guild.dirty = true;
		}

		PlayerEntry player;
		if ((player = this.getGameState().pcState.findById(itemId)) != null) {
			player.appearance.label = newName;
		}

	}
}
