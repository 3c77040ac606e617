/*
 * Kind of unit-record value that a held item is compared by, decoded from a byte.
 */
package app.ui;

/**
 * Which value of a unit record the held item is matched against: its id, its price, nothing, or
 * the record's own types. Codes are the ordinals.
 */
public enum Race {
	BY_ID,
	BY_PRICE,
	NONE,
	BY_TYPE;

	public static Race fromCode(byte code) {
		// The code indexes values() directly, so 1 gives BY_PRICE and a code outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		return values()[code];
	}
}
