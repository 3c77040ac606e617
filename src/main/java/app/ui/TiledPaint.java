/*
 * Fills a rectangle by repeating a tile-sized quad after setting the paint color on the device.
 * Full tiles are drawn only when the grid has fewer than 10 tiles in either direction. The right
 * strip, the bottom strip and the corner go through fillRegion, which switches the batch to its
 * partial state first. tint returns this or a copy with the multiplied color.
 */
package app.ui;

public final class TiledPaint extends SurfacePaint {
	public TiledPaint(RenderView view, int paintMode, int texture, int offsetIndex, int indexMod, ColorValue color) {
		super(view, paintMode, texture, offsetIndex, indexMod, color);
	}

	public TiledPaint(TiledPaint d, ColorValue color) {
		super(d, color);
	}

	@Override
	public final void drawTiled(Readable surf, int startX, int startY, int width, int height) {
		RenderView d = this.owner;
		d.device.state.setColor(color);
        // The tile counts use integer division, so width 100 with tileW 32 gives recX 3, usedW 96
        // and fragX 4.
        int stepX = this.tileW, stepY = this.tileH,
            recX = width / stepX, recY = height / stepY;

        //full tiles, only for small grids
        int px, py = startY, row, col;
		// When both counts are 10 or more, no full tiles are drawn here and only the leftover
		// pieces are submitted.
		if (recX < 10 || recY < 10) {
            for (row = recY; row-- > 0; py += stepY) {
                for (px = startX, col = recX; col-- > 0; px += stepX) {
                    Quad.setRect(px, py, stepX, stepY);
                    Quad.submit(d.device.batch);
                }
            }
		}
        //leftover bar on right and on bottom
        int usedW = recX * stepX, usedH = recY * stepY,
	        fragX = width - usedW, fragY = height - usedH;
        if (fragX > 0 || fragY > 0) {
            // The right strip is one column of recY cells, each fragX wide and one tile high. With
            // no full row it is skipped, and the corner still covers the height.
            if (fragX > 0 && recY > 0) {
                fillRegion(startX + usedW, startY, fragX, stepY, 1, recY);
            }
            if (fragY > 0) {
                if (recX > 0) {
                    // The bottom strip is one row of recX cells, each one tile wide and fragY
                    // high.
                    fillRegion(startX, startY + usedH, stepX, fragY, recX, 1);
                }
                if (fragX > 0) {
                    // The corner cell covers the fragX by fragY remainder, e.g. 4 by 10 after 3 by
                    // 2 full tiles of 32.
                    fillRegion(startX + usedW, startY + usedH, fragX, fragY, 1, 1);
                }
            }
        }
	}

	@Override
	public final ViewportSurface tint(ColorValue color) {
		if (color != null) {
			ColorValue newColor = this.color.multiply(color);
			// When the product equals the current color, the same instance is returned instead of
			// a new paint.
			if (newColor.equals(this.color)) {
				return this;
			}
			return new TiledPaint(this, newColor);
		}
		else {
			// A null color throws NullPointerException with the message color.
			throw new NullPointerException("color");
		}
	}

	//paints one leftover strip or corner as a grid of cells
	public final void fillRegion(int startX, int startY, int stepX, int stepY, int recX, int recY) {
		int c, r, px, py = startY;
		// The batch switches to PARTIAL before any leftover quad is submitted.
		owner.device.batch.setState(BatchState.PARTIAL);
		for (r = recY; r-- > 0; py += stepY) {
			for (px = startX, c = recX; c-- > 0; px += stepX) {
				Quad.setRect(px, py, stepX, stepY);
				Quad.submit(owner.device.batch);
			}
		}
	}
}
