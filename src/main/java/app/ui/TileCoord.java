/*
 * Immutable layer, row, column and rotation of a tile. The second constructor copies all four
 * values from another TileCoord, and only column and rotation have getters.
 */
package app.ui;

public abstract class TileCoord {
	public final int layer;
	public final int row;
	public final int column;
	public final int rotation;

	public TileCoord(int layer, int row, int column, int rotation) {
		this.layer = layer;
		this.row = row;
		this.column = column;
		this.rotation = rotation;
	}

	public TileCoord(TileCoord other) {
		this.layer = other.layer;
		this.row = other.row;
		this.column = other.column;
		this.rotation = other.rotation;
	}

	public final int getColumn() {
		return this.column;
	}

	public final int getRotation() {
		return this.rotation;
	}
}
