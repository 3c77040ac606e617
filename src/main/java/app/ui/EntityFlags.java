/*
 * Holds an id, a 16-bit flag set and a list of flagged entities, and decides from the flags and a
 * code whether an action is allowed.
 */
package app.ui;

import java.util.ArrayList;

public final class EntityFlags {
	public int id;
	public short flagBits;
	public ArrayList<FlaggedEntity> items = new ArrayList<>();

	static {
		ClassRegistry.register(EntityFlags.class);
	}

	public EntityFlags(int id, short flags) {
		this.id = id;
		this.flagBits = flags;
	}

	public final boolean hasFlag(short mask) {
		return (this.flagBits & mask) != 0;
	}

	public final boolean canPerform(short code, boolean first, boolean second) {
		if (first && second) {
			return false;
		}

		// Any bit shared with mask 0x808D blocks every code; for example, flagBits 0x0001 gives
		// 0x0001 & 0x808D = 1, so the result is false.
		if (this.hasFlag((short) 0x808D)) {
			return false;
		}

		switch (code) {
		case 57:
		case 507:
		case 1017:
		case 1018:
		case 3057:
		case 3507:
			return !second;

		case 241:
		case 258:
		case 390:
		case 191:
		case 240:
		case 446:
		case 201:
			return false;

		default:
			return true;
		}
	}
}
