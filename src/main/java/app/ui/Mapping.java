/*
 * Abstract base whose subclasses supply referenceLoad; it holds no state.
 */
package app.ui;

public abstract class Mapping {
	public abstract void referenceLoad();
}
