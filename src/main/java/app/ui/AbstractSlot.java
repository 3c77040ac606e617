/*
 * Slot base with row and column indexes that default to -1.
 */
package app.ui;

public abstract class AbstractSlot {
	public int rowIndex = -1;

	public int colIndex = -1;

	public abstract void setCoordinates(int row, int col);
}
