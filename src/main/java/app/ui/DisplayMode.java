/*
 * Enumerates the two display modes, INLINE and BLOCK.
 */
package app.ui;

public enum DisplayMode {
	INLINE,
	BLOCK;
}
