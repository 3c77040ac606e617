/*
 * Draws its cells in a row, cellSize apart, and stops before any cell that would pass width.
 */
package app.ui;

/**
 * A row of sprites, one cell each, drawn left to right from x, y over the given width.
 */
public class SpriteStrip {
	public final Sprite[] cells;
	public final int width;
	public final int cellSize;
	public final int x;
	public final int y;

	public SpriteStrip(Sprite[] cells, int width, int cellSize, int x, int y) {
		this.cells = cells;
		this.width = width;
		this.cellSize = cellSize;
		this.x = x;
		this.y = y;
	}

	public void render(Renderer renderer) {
		// Example: width 50 and cellSize 16 draw cells 0 to 2, since a fourth cell would end at
		// 64; a null cell is skipped but keeps its slot.
		for(int i = 0; i < this.cells.length && (i + 1) * this.cellSize <= this.width; i++) {
			if(this.cells[i] != null) {
				this.cells[i].drawAt(renderer, this.x + i * this.cellSize, this.y);
			}
		}
	}
}
