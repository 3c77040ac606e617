/*
 * Holds the player's own record kind and pointer look that records compare against; both start
 * unset.
 */
package app.ui;

/**
 * The values that records compare against (GameClient.constants): the kind of the player's own
 * record, and the look its pointer shows, null for the local player's own.
 */
public final class RecordConstants {
	public byte ownerKind;
	public ItemStats ownerDefault;
}
