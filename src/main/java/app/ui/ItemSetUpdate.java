/*
 * Network task that reads a stat update for one entity and applies it as an effect weight,
 * provided the entity's current stat still matches the value that was sent.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemSetUpdate extends NetworkTask {
	
	public int mapId;
	public EquipSlot key;
	public short statValue;
	public boolean pending;
	
	public ItemSetUpdate(CompressedConnection connection, ByteBuffer stream) {
		super(connection, stream);
	}

	@Override
	public final void read() {
		// The read order is fixed as int id, varint slot, short value, then one flag byte, where
		// only 1 counts as true.
		mapId = buffer.getInt();
		key = EquipSlot.fromId(readVarInt());
		statValue = buffer.getShort();
		pending = buffer.get() == 1;
	}

	@Override
	public final void handle() {
		Entity entity;
		// The update is dropped when the entity is missing or is not a ConfigState.
		if((entity = getGameState().world.getEntity(mapId)) == null || !(entity instanceof ConfigState)) return;
		if(GameClient.registry.player == null) return;
		ConfigState actor = (ConfigState)entity;
		if(actor.stats.getStat(key) != statValue) return;
		// While a world is open the pending flag is cleared, so the bonus stays 0.
		if(GameClient.world != null) pending = false;
		float bonus = 0.0F;
		if(pending) bonus = SoundPlayer.volumeFor(actor);
		// A positive bonus is zeroed for entities other than the local player unless the player is
		// paused.
		bonus = bonus > 0.0F && getGameState().world.playerId != mapId && !GameClient.registry.player.isPaused() ? 0.0F : bonus;
		actor.stats.effects[key.id].setWeight(statValue, bonus);
	}
	
}
