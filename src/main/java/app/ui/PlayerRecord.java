/*
 * Plain mutable row holder: kind, profile, hidden flag and creation time, all public and unset
 * until filled.
 */
package app.ui;

/**
 * One row of the records table (RecordTableModel): whose it is (its kind and the player's
 * profile), whether its update time is hidden, and when it was made, in seconds.
 */
public final class PlayerRecord {
	public byte kind;
	public PlayerProfile profile;
	public boolean hidden;
	public int createdTime;
}
