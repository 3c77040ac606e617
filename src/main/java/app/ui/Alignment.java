/*
 * Maps each placement to a text alignment plus horizontal and vertical weights that turn leftover
 * space into an offset.
 */
package app.ui;

/**
 * Where a child sits inside the space given to it. Each weight is 0 for the near side, 1 for the
 * middle and 2 for the far side, so the leftover space times the weight, halved, is the offset.
 * Declaration order fixes each constant's ordinal.
 */
public enum Alignment {
	LEFT(TextAlign.LEFT, 0, 1),
	CENTER(TextAlign.CENTER, 1, 1),
	RIGHT(TextAlign.RIGHT, 2, 1),
	TOP(TextAlign.CENTER, 1, 0),
	BOTTOM(TextAlign.CENTER, 1, 2),
	TOPLEFT(TextAlign.LEFT, 0, 0),
	TOPRIGHT(TextAlign.RIGHT, 2, 0),
	BOTTOMLEFT(TextAlign.LEFT, 0, 2),
	BOTTOMRIGHT(TextAlign.RIGHT, 2, 2),
	FILL(TextAlign.CENTER, 1, 1);

	public final TextAlign textAlign;
	public final byte horizontalWeight;
	public final byte verticalWeight;

	Alignment(TextAlign textAlign, int horizontalWeight, int verticalWeight) {
		this.textAlign = textAlign;
		this.horizontalWeight = (byte)horizontalWeight;
		this.verticalWeight = (byte)verticalWeight;
	}

	public final int horizontalOffset(int containerWidth, int width) {
		// Integer maths: with container 100 and width 40, LEFT gives 0, CENTER 30 and RIGHT 60. A
		// leftover of 61 centred gives 30, truncated, and a child wider than its container gets a
		// negative offset.
		return (containerWidth - width) * this.horizontalWeight / 2;
	}

	public final int verticalOffset(int containerHeight, int height) {
		return (containerHeight - height) * this.verticalWeight / 2;
	}
}
