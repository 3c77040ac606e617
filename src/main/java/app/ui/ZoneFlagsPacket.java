/*
 * Reads an incoming table that links species ids to Keys, plus per-Key id sets, then applies them.
 * read must run before handle. handle visits every species in SpeciesRegistry, sets its natureInfo
 * and rebuilds its abilitySet, then refreshes the craft window if one is open.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashMap;

public final class ZoneFlagsPacket extends NetworkTask {
	public HashMap zoneTypes = new HashMap();
	public final HashMap zoneFlags = new HashMap();

	public ZoneFlagsPacket(CompressedConnection connection, ByteBuffer buffer) {
		super(connection, buffer);
	}

	@Override
	public final void read() {
		int typeCount = this.readVarInt();

		for(int i = 0; i < typeCount; ++i) {
			short id = this.buffer.getShort();
			byte type = this.buffer.get();
			// If an id appears twice, the later Key replaces the earlier one.
			this.zoneTypes.put(id, Key.fromCode(type));
		}

		int groupCount = this.readVarInt();

		for(int i = 0; i < groupCount; ++i) {
			byte type = this.buffer.get();
			Key key = Key.fromCode(type);
			SparseShortSet ids;
			// Each group gets a new set. If the same Key appears twice, the later group replaces
			// the earlier one.
			this.zoneFlags.put(key, ids = new SparseShortSet());
			int idCount = this.readVarInt();

			for(int j = 0; j < idCount; ++j) {
				ids.removeValue(this.buffer.getShort());
			}
		}

	}

	@Override
	public final void handle() {
		for (PokemonData item : SpeciesRegistry.getInstance().byId.values()) {
			Key ability = (Key)this.zoneTypes.get(item.speciesId);
			// Species that are missing from the type table get Key.NONE.
			if (ability == null) {
				ability = Key.NONE;
			}

			item.natureInfo = ability;
			item.abilitySet.clear();
			Key[] keys = Key.ALL;
			int count = keys.length;

			for(int i = 0; i < count; ++i) {
				Key key = keys[i];
				// This assumes read stored a set for every Key in Key.ALL; for a Key the packet
				// omitted, get returns null.
				if (((SparseShortSet)this.zoneFlags.get(key)).contains(item.speciesId)) {
					item.abilitySet.add(key);
				}
			}
		}

		GameHud hud = ((GameContext)this.getGameState()).dialogs.hudScreen;
		CraftWindow craft;
		// The refresh only happens when both the HUD screen and its craft window exist.
		if (hud != null && (craft = hud.craftWindow) != null) {
			craft.refresh();
		}

	}
}
