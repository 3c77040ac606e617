package app.ui;

/**
 * Applies one parsed setting to the object it configures.
 */
public interface Modifier2 {
	void apply(Object target);
}
