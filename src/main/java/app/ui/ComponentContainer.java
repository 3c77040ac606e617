/*
 * Base for containers that can tick a shared array of listeners; subclasses supply size and
 * indexed lookup.
 */
package app.ui;

public abstract class ComponentContainer {
	public Listener[] components;

	public abstract int size();
	public abstract Object get(int index);

	public final void tickComponents() {
		// The components array may never have been assigned, so ticking is then a no-op.
		if (components == null) {
			return;
		}

		for (Listener component : components) {
			component.tick();
		}
	}
}
