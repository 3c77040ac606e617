/*
 * Declares the two endings a listener can be told of: finished or cancelled.
 */
package app.ui;

/**
 * Told how a piece of work that it was handed to ended: run to its end, or stopped before it.
 */
public interface AnimationListener {
	void onFinish();

	void onCancel();
}
