/*
 * Pairs each holder with an ownership flag; fromCode maps a byte to a constant by ordinal.
 */
package app.ui;

/**
 * Who holds an inventory entry (TimedEvent.target): the player's own bag, or an account-wide
 * store whose items the bag menu does not use or stack. Codes are the ordinals.
 */
public enum Actor {
	PLAYER(true),
	ACCOUNT(false);

	public final boolean isPlayerOwned;

	Actor(boolean isPlayerOwned) {
		this.isPlayerOwned = isPlayerOwned;
	}

	/**
	 * Codes other than 0 or 1 throw ArrayIndexOutOfBoundsException.
	 */
	public static Actor fromCode(byte code) {
		return values()[code];
	}
}
