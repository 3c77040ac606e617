/*
 * Enumerates the eight stats with their table index, hidden flag and two bonus values. Each index
 * equals its ordinal, so ALL[code] finds a stat by its index.
 */
package app.ui;

/**
 * The stats of a creature. The index is the stat's slot in the stat, EV and IV tables and its bit
 * in stat masks. Hidden stats have no EV or IV of their own.
 */
public enum Group {
	HP(0, false, 100, 10),
	ATTACK(1, false, 0, 5),
	DEFENSE(2, false, 0, 5),
	SPEED(3, false, 0, 5),
	SP_ATTACK(4, false, 0, 5),
	SP_DEFENSE(5, false, 0, 5),
	ACCURACY(6, true, 0, 0),
	EVASION(7, true, 0, 0);

	public static final Group[] ALL = values();
	public static final Group[] EMPTY = new Group[0];
	/** The stats that have an IV of their own, in index order. */
	public static final Group[] TRAITS = {HP, ATTACK, DEFENSE, SPEED, SP_ATTACK, SP_DEFENSE};

	public final byte index;
	public final boolean hidden;
	/**
	 * Added to the doubled base before the level scaling, and after it: HP grows by the level plus
	 * 10, the other stats by 5.
	 */
	public final int baseBonus;
	public final int flatBonus;

	Group(int index, boolean hidden, int baseBonus, int flatBonus) {
		this.index = (byte)index;
		this.hidden = hidden;
		this.baseBonus = baseBonus;
		this.flatBonus = flatBonus;
	}

	/**
	 * A code outside the table gives null.
	 */
	public static Group fromCode(int code) {
		// Because index equals ordinal, code 0 gives HP and code 7 gives EVASION; negative codes
		// and codes from 8 up give null.
		return code >= 0 && code < ALL.length ? ALL[code] : null;
	}

	/**
	 * The four bytes of a packed int, highest first.
	 */
	public static byte[] unpackBytes(int packed) {
		// For example, 0x01020304 gives {1, 2, 3, 4}. The unsigned shift keeps a negative int's
		// top byte intact.
		return new byte[] {(byte)(packed >>> 24), (byte)(packed >>> 16), (byte)(packed >>> 8), (byte)packed};
	}
}
