/*
 * Mutable holder pairing an ActorList cache with a dirty flag.
 */
package app.ui;

public final class SaveState {

	public ActorList cache = new ActorList();
	public boolean dirty;
}
