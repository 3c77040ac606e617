/*
 * Declares a getter and setter pair for an ItemEntry2 state.
 */
package app.ui;

public interface StateHolder {
	ItemEntry2 getState();
	void setState(ItemEntry2 state);
}
