/*
 * A MediaControl that can also report whether it has finished.
 */
package app.ui;

public interface Completable extends MediaControl {
	boolean isDone ();
}
