/*
 * Plain mutable holder whose fields stay null or 0 until they are set.
 */
package app.ui;

/** A player as a record shows them: name, look, and when they last updated, in seconds. */
public final class PlayerProfile {
	public String name;
	public ItemStats look;
	public int updatedTime;
}
