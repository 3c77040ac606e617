/*
 * A plain holder of two public mutable fields, with no methods and no checks.
 */
package app.ui;

/**
 * What a login hands to the menu's slot: the unit to show, or, without one, the sprite id whose
 * icon the slot shows instead.
 */
public final class LoginResult {
	public Creature unitData;
	public short sessionId;
}
