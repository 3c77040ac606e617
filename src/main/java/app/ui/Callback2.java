package app.ui;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface Callback2
{
	/**
	 * Performs a void-return, no-argument operation.
	 */
	void execute();
}
