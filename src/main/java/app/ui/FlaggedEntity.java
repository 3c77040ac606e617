/*
 * Base for entities that carry a byte of bit flags, a tick count and a pending value, all zeroed
 * on construction. Subclasses supply the tile type that decides whether the entity counts as
 * blocked.
 */
package app.ui;

public abstract class FlaggedEntity {
	public byte flags;
	public int tickCount;
	public int pendingValue;

	public FlaggedEntity() {
		tickCount = 0;
		pendingValue = 0;
		flags = 0;
	}

	public final boolean hasFlags(byte bit) {
		// True only when every bit in the mask is already set, e.g. flags 0b0110 with bit 0b0010
		// gives 0b0110 == flags, so true.
		return (flags | bit) == flags;
	}

	public final void addFlags(byte bit) {
		flags |= bit;
	}

	/**
	 * Returns false for exactly the listed tile types and true for any other value, so a new tile
	 * type defaults to blocked.
	 */
	public boolean isBlockedTile() {
		switch (getTileType()) {
		case -9:
		case -16:
		case -18:
		case -23:
		case -24:
		case -29:
		case -30:
		case 12:
		case 28:
		case 29:
		case 51:
		case 81:
		case 97:
		case 101:
		case 103:
		case 104:
			return false;
		default:
			return true;
		}
	}

	public abstract byte getTileType();
}
