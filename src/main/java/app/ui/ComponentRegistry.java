package app.ui;

/**
 * Holds a list of {@link Keyframe2} entries.
 */
public final class ComponentRegistry {
	public ActorList types = new ActorList(false, 10, Keyframe2.class);
}
