/*
 * Mutable integer rectangle with position x, y and size width, height.
 */
package app.ui;

public final class WindowRect {
  public int x, y;
	public int width, height;

}
