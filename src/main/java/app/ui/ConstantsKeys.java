/*
 * Gives each team kind a slot count and display flags; fromCode maps a server byte to a kind by
 * ordinal, so the declaration order is what the codes mean. The static block sets the display
 * flags once all constants exist.
 */
package app.ui;

/**
 * The kinds of team that hold a player's creatures. The ordinal is the byte code that the server
 * sends. The capacity is the team's slot count, and a team can change it.
 */
public enum ConstantsKeys {
	PARTY(6, true),
	PC(60, false),
	ACCOUNT_PC(0, false),
	EVENT(6, false),
	RENTAL_PARTY(6, false),
	DAYCARE(2, false),
	VOID(0, false),
	/**
	 * The team of the active trade; the session takes it from the trade, not from its own teams.
	 */
	TRADE(6, false);

	public static final ConstantsKeys[] VALUES = values();
	/**
	 * Every team that can hold a creature, searched in this order.
	 */
	public static final ConstantsKeys[] ALL_TEAMS = {PARTY, PC, ACCOUNT_PC, EVENT, RENTAL_PARTY, DAYCARE};
	/**
	 * The battle teams that stand in for the party and so follow its changes.
	 */
	public static final ConstantsKeys[] DIRTY_TYPES = {EVENT, RENTAL_PARTY};
	/**
	 * The order in which the session picks its active team: a stand-in for the party comes first.
	 */
	public static final ConstantsKeys[] BY_PRIORITY = {EVENT, RENTAL_PARTY, PARTY};

	/**
	 * Not final and shared by every user of the constant, so a change is seen everywhere.
	 */
	public int capacity;
	public final boolean alwaysDirty;
	public final int index = ordinal();

	ConstantsKeys(int capacity, boolean alwaysDirty) {
		this.capacity = capacity;
		this.alwaysDirty = alwaysDirty;
	}

	/**
	 * A code outside the table gives null.
	 */
	public static ConstantsKeys fromCode(int code) {
		// With eight constants, 1 gives PC, 7 gives TRADE, and 8 or -1 give null.
		return code >= 0 && code < VALUES.length ? VALUES[code] : null;
	}

	/**
	 * How a slot shows this team: showsStats for the player's own teams (icons, level and health),
	 * showsMulti for the loose cards that place their own badges, draggable for the party bar whose
	 * units follow the pointer, enabled for the storage boxes that the box grid pages through.
	 */
	public boolean showsStats, showsMulti, draggable, enabled;

	static {
		// TRADE and VOID are not in ALL_TEAMS, so they get no stats flag.
		for (ConstantsKeys kind : ALL_TEAMS) {
			kind.showsStats = true;
		}
		VOID.showsMulti = true;
		PARTY.draggable = true;
		PC.enabled = true;
		ACCOUNT_PC.enabled = true;
	}

	/**
	 * Whether a slot of this team carries a health bar: the player's own teams outside the boxes.
	 */
	public boolean isSupported() {
		// PARTY gives true; PC and ACCOUNT_PC give false because enabled is set; VOID and TRADE
		// give false.
		return this.showsStats && !this.enabled;
	}
}
