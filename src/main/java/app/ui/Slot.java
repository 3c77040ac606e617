/*
 * Pairs a SlotItem with an int value and holds no logic.
 */
package app.ui;

public final class Slot {
	public SlotItem item;
	public int value;
}
