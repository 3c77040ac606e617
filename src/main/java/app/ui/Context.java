/*
 * The base of the text model's elements, which all keep the attribute map they were built with.
 */
package app.ui;

/**
 * One element of a text model: a line, a titled block or a label, each drawn with the attributes
 * it was made with.
 */
public abstract class Context {
	public final AttributeMap owner;

	public Context(AttributeMap owner) {
		// Fails at once, naming owner, so no element exists without one.
		checkNotNull(owner, "owner");
		this.owner = owner;
	}

	public static void checkNotNull(Object value, String name) {
		if (value == null) {
			throw new NullPointerException(name);
		}
	}
}
