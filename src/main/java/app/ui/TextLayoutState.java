package app.ui;

/**
 * A plain mutable holder for scroll, clip, cursor, selection and wrap values, all starting at
 * zero.
 */
public final class TextLayoutState {
	public int scrollX;
	public int scrollY;
	public int clipLeft;
	public int clipTop;
	public int clipRight;
	public int clipBottom;
	public int lineCount;
	public int[] columnWidths;
	public int[] columnHeights;
	public int cursorX;
	public int cursorY;
	public int selectionStart;
	public int selectionEnd;
	public int wrapWidth;

	public TextLayoutState() {
		scrollX = 0;
		scrollY = 0;
		clipLeft = 0;
		clipTop = 0;
		clipRight = 0;
		clipBottom = 0;
		lineCount = 0;
		// Both arrays have a fixed length of 3, so any column index above 2 is out of range.
		columnWidths = new int[3];
		columnHeights = new int[3];
		cursorX = 0;
		cursorY = 0;
		selectionStart = 0;
		selectionEnd = 0;
		wrapWidth = 0;
	}
}
