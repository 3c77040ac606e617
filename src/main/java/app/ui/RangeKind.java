/*
 * Maps server type codes to constants and back, and gives display names. fromCode and getCode are
 * inverses for codes 0 to 17 and for NONE, whose code is -1, and TYPES lists every type but
 * NORMAL, the unknown type and NONE. getLabel capitalises the constant's name, and the unknown
 * type shows as question marks.
 */
package app.ui;

import java.util.Comparator;

/**
 * The elemental type of a creature or a move. The ordinal equals the byte code that the server
 * sends, and NONE, code -1, marks a missing type.
 */
public enum RangeKind {
	NORMAL,
	FIGHTING,
	FLYING,
	POISON,
	GROUND,
	ROCK,
	BUG,
	GHOST,
	STEEL,
	QUESTIONQUESTIONQUESTION,
	FIRE,
	WATER,
	GRASS,
	ELECTRIC,
	PSYCHIC,
	ICE,
	DRAGON,
	DARK,
	NONE;

	public static final RangeKind[] ALL = values();
	public static final Comparator<RangeKind> ORDER = Comparator.naturalOrder();
	/** The sixteen types a move that takes its type from the creature's stats can have. */
	public static final RangeKind[] TYPES = java.util.Arrays.stream(ALL).filter(kind -> kind != NORMAL && kind != QUESTIONQUESTIONQUESTION && kind != NONE).toArray(RangeKind[]::new);

	/**
	 * A code outside the table, -1 included, gives NONE.
	 */
	public static RangeKind fromCode(int code) {
		// NONE's ordinal, 18, is the upper bound, so code 18 also gives NONE and codes 0 to 17
		// index ALL.
		return code >= 0 && code < NONE.ordinal() ? ALL[code] : NONE;
	}

	/** The place of the type when shop items are sorted by it; the declaration order. */
	public final int getSortOrder() {
		return this.ordinal();
	}

	public final byte getCode() {
		// Every ordinal up to 18 fits in a byte.
		return this == NONE ? (byte)-1 : (byte)this.ordinal();
	}

	/**
	 * The name as it is shown: "Fire" for FIRE, "???" for the unknown type.
	 */
	public final String getLabel() {
		if (this == QUESTIONQUESTIONQUESTION) {
			return "???";
		}
		String name = this.name();
		// PSYCHIC becomes Psychic: the first letter is kept and the rest lower-cased.
		return name.charAt(0) + name.substring(1).toLowerCase();
	}
}
