/*
 * renderLayer brackets one batch pass and draws the requested layers through renderElement.
 * renderImage draws a grid's tiles, limiting the loops to the cells that meet viewRect.
 */
package app.ui;

/**
 * Draws a map section's tiled map (DisposableGroup) with its own batch: the layers asked for by
 * index, each tile grid cell by cell where it meets viewRect.
 */
public final class OffscreenRendererImpl extends AbstractRenderer {

    public OffscreenRendererImpl(DisposableGroup map) {
        super(map);
    }

    /** Draws the map's layers at the given indices, in that order; animated tiles take the time now. */
    public void renderLayer(int[] layers) {
        // Set once before drawing, so every animated tile in this pass shows the same moment.
        AnimatedTile.ticks = System.currentTimeMillis() - AnimatedTile.startMillis;
        Renderer batch = (Renderer) this.renderer;
        ActorList all = this.viewport.textures.items;
        batch.begin();
        for (int index : layers) {
            // Indices outside the layer list are skipped rather than throwing.
            if (index >= 0 && index < all.size) {
                this.renderElement((Transform2) all.get(index));
            }
        }
        batch.end();
    }

    /** A grid's cells are level by flags pixels, times the scale; only those in viewRect are drawn. */
    @Override
    public void renderImage(TileGrid3 grid) {
        Renderer batch = (Renderer) this.renderer;
        float cellWidth = grid.level * this.scale;
        float cellHeight = grid.flags * this.scale;
        // Skipped before the cell sizes are used as divisors.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        // For example, with viewRect.x 100, a width of 200 and cells 32 wide, columns 3 to 9 are
        // drawn, covering 96 to 320. The added cellWidth in lastColumn keeps a partly visible cell
        // at the right edge.
        int firstColumn = Math.max(0, (int) (this.viewRect.x / cellWidth));
        int lastColumn = Math.min(grid.cols, (int) ((this.viewRect.x + this.viewRect.width + cellWidth) / cellWidth));
        int firstRow = Math.max(0, (int) (this.viewRect.y / cellHeight));
        int lastRow = Math.min(grid.rows, (int) ((this.viewRect.y + this.viewRect.height + cellHeight) / cellHeight));
        for (int row = firstRow; row < lastRow; row++) {
            for (int column = firstColumn; column < lastColumn; column++) {
                // cells is indexed by column first, then row.
                TileCell cell = grid.cells[column][row];
                Frame frame;
                if (cell == null || cell.tile == null || (frame = cell.tile.getBody()) == null) {
                    continue;
                }
                // A tile's speed and radius are its x and y offsets in the cell.
                batch.drawFrame(frame, column * cellWidth + cell.tile.getSpeed() * this.scale, row * cellHeight + cell.tile.getRadius() * this.scale,
                        frame.regionWidth * this.scale, frame.regionHeight * this.scale);
            }
        }
    }
}
