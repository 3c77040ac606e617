/*
 * A callback that writes one value onto the target object passed in.
 */
package app.ui;

/**
 * Applies one parsed setting to the object it configures.
 */
public interface AtlasFieldSetter {
	void apply(Object target);
}
