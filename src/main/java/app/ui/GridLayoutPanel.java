/*
 * Lazily adds a single SpriteStrip of all cells to the panel's items on the first render, then
 * renders as a plain LayerPanel.
 */
package app.ui;

public final class GridLayoutPanel extends LayerPanel {
	public Sprite[] cells;
	public boolean built = false;
	public int offsetX;
	public int offsetY;
	public int cellSize = 125;

	public GridLayoutPanel(Sprite[] cells, int offsetX) {
		super(0);
		this.cells = cells;
		this.offsetX = offsetX;
		this.offsetY = 0;
	}

	@Override
	public final void render(Renderer renderer) {
		if(!this.built) {
			this.build();
		}

		super.render(renderer);
	}

	public final LayerPanel build() {
		this.built = true;
		// The strip width is cellSize times the cell count, so 4 cells give 500; x sits 45 past
		// offsetX.
		this.items.add(new SpriteStrip(this.cells, this.cellSize * this.cells.length, this.cellSize, this.offsetX + 45, this.offsetY + 0));
		return this;
	}
}
