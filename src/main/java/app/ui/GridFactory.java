/*
 * Creates a TileDescriptor for the given mode and size, and returns whatever setCoords returns
 * after placing it at x, y.
 */
package app.ui;

public abstract class GridFactory {
	public static TileDescriptor createGrid(int mode, int width, int height, int x, int y) {
		TileDescriptor ret = new TileDescriptor(mode, width, height);
		return ret.setCoords(x, y);
	}
}
