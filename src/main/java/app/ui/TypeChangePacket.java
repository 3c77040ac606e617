/*
 * Decodes an entity id, a slot and a packed value-and-tag field. handle() then stores the value
 * and tag in that slot and replaces the type cache.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TypeChangePacket extends NetworkTask {
	public int id;
	public EquipSlot typeRef;
	public short value;
	public byte extra;

	public TypeChangePacket(CompressedConnection transport, ByteBuffer buf) {
		super(transport, buf);
	}

	@Override
	public final void read() {
		this.id = buffer.getInt();
		this.typeRef = EquipSlot.fromId(readVarInt());
		// The low 10 bits hold the value and the high 6 bits hold the tag, with all ones meaning
		// -1. For example, 0x0C05 gives value 5 and tag 3, and 0xFFFF gives -1 for both.
		int raw = buffer.getShort() & '\uffff';
		this.value = (short) (raw & 1023);
		if (this.value == 1023) {
			this.value = -1;
		}

		this.extra = (byte) (raw >> 10);
		if (this.extra == 63) {
			this.extra = -1;
		}

	}

	@Override
	public final void handle() {
		EntityRegistry registry = this.getGameState().world;
		int id = this.id;
		EquipSlot typeRef = this.typeRef;
		short value = this.value;
		byte extra = this.extra;
		// The local player is updated directly. Other ids apply only when the entity exists and is
		// a ConfigState; otherwise the update is dropped.
		if (registry.playerId == id) {
			ItemStats itemStats = registry.player.itemStats;
			SlotState baseStats = itemStats.baseStats;
			byte slot = typeRef.id;
			baseStats.slots[slot] = value;
			baseStats.tags[slot] = extra;
			itemStats.typeCache = new SkinColor[EquipSlot.all.length];
		} else {
			Entity entity = (Entity) registry.entities.get(id);
			if (entity != null && entity instanceof ConfigState) {
				ItemStats itemStats = ((ConfigState) entity).itemStats;
				SlotState baseStats = itemStats.baseStats;
				byte slot = typeRef.id;
				baseStats.slots[slot] = value;
				baseStats.tags[slot] = extra;
				itemStats.typeCache = new SkinColor[EquipSlot.all.length];
			}
		}
	}
}
