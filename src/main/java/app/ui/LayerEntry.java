/*
 * Subclasses carry an event and push its effect onto the given ActionQueue in apply. The base
 * holds no state.
 */
package app.ui;

/**
 * One event of a battle, queued on the battle state and applied to the battle's action queue when
 * the battle screen is ready for it.
 */
public abstract class LayerEntry {
	public abstract void apply(ActionQueue queue);
}
