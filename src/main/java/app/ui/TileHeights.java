/*
 * Reads six counted record sections from a buffer that starts with a magic int, then rasterizes
 * the glyph records into a sparse 32 by 32 grid of values. A value that differs too much from the
 * cell already there stacks onto higher layers. The fill and copy methods then patch fixed regions
 * of layer 0. Every read and write goes through the same layer * 1024 + y * 32 + x index into
 * pixels.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Tile data read from a buffer, plus a sparse pixel grid indexed layer * 1024 + y * 32 + x. For
 * example, layer 1, x 3, y 2 gives 1091.
 */
public final class TileHeights {
	public ShortRecord[] vertices;
	public FileHeader2[] attributes;
	public Shape[] blocks;
	public SpriteRecord[] glyphs;
	public TileTransform[] kerning;
	public ShortSkipReader[] references;

	public final byte variant;
	public final short index;

	/**
	 * Sparse: a cell never set reads as the grid's defaultValue.
	 */
	public FloatGrid pixels;
	/**
	 * Stays 1 until rasterize sets it to the number of layers used, at most 4.
	 */
	public int layers = 1;
	public boolean built = false;

	public static boolean hasMagic(ByteBuffer bs) {
		// Absolute read, so the position does not advance; the constructor skips the int itself.
		int pos = bs.position();
		// ByteBuffer.getInt(index) throws IndexOutOfBoundsException if fewer than four bytes
		// remain.
		return bs.getInt(pos) == 0x43484442;
	}

	public TileHeights(byte w, ByteBuffer bs, short h) {
		variant = w;
		index = h;

		// Without the magic int nothing is read, the array fields stay null, rasterize does not
		// run, and pixels is a 1-cell grid.
		if (!hasMagic(bs)) {
			pixels = new FloatGrid(1);
			return;
		}

		bs.getInt();

		// Six signed short counts come first, then each section's records in the same order. A
		// negative count throws NegativeArraySizeException.
		vertices = new ShortRecord[bs.getShort()];
		attributes = new FileHeader2[bs.getShort()];
		blocks = new Shape[bs.getShort()];
		glyphs = new SpriteRecord[bs.getShort()];
		kerning = new TileTransform[bs.getShort()];
		references = new ShortSkipReader[bs.getShort()];

		// Each record constructor reads from bs and advances its position, so the sections must be
		// read in the same order as their counts.
		for (short i = 0; i < vertices.length; i++) vertices[i] = new ShortRecord(bs);
		for (short i = 0; i < attributes.length; i++) attributes[i] = new FileHeader2(bs);
		for (short i = 0; i < blocks.length; i++) blocks[i] = new Shape(bs);
		for (short i = 0; i < glyphs.length; i++) glyphs[i] = new SpriteRecord(this, bs);
		for (short i = 0; i < kerning.length; i++) kerning[i] = new TileTransform(bs);
		for (short i = 0; i < references.length; i++) references[i] = new ShortSkipReader(bs);

		// Runs only after glyphs has been filled, since rasterize walks it.
		rasterize();
	}

	public final ShortRecord[] getVertices() {
		return vertices;
	}

	public final FileHeader2[] getAttributes() {
		return attributes;
	}

	public final Shape[] getBlocks() {
		return blocks;
	}

	public final void rasterize() {
		// Runs once; later calls keep the grid. It needs glyphs, which are set only when the magic
		// was present.
		if (built) return;
		pixels = new FloatGrid(1024);
		int maxVerticalStack = 0;
		// Variant 4 with index 109 to 112 uses the tighter 1.4, so smaller differences already
		// stack onto a new layer.
		float tol = 1.6f;
		if (variant == 4) switch (index) {
			case 109:
			case 110:
			case 111:
			case 112:
				tol = 1.4f;
				break;
		}
		for (SpriteRecord g : glyphs) {
			ShortRecord a = g.tileA;
			ShortRecord b = g.tileB;
			// The span is b minus a. Adding 16 centres coordinate 0 on cell 16: a.yPos -3 and
			// b.yPos 2 give w 5 and cells 13 to 17.
			int w = b.yPos - a.yPos;
			int h = b.height - a.height;
			int x0 = a.yPos + 16;
			int y0 = a.height + 16;
			// Cells outside 0..31 are skipped. Coordinates only grow, so the first one past 31
			// ends the loop. Nothing is drawn when w or h is 0 or less.
			for (int x = x0; x < x0 + w; x++) {
				if (x < 0) continue;
				if (x >= 32) break;
				for (int y = y0; y < y0 + h; y++) {
					if (y < 0) continue;
					if (y >= 32) break;
					// The value is sampled relative to cell 15, so cell 16 is passed as 1.
					float v = g.computeOffset(x - 15, y - 15);
					int stack = 0;
					int base = y * 32;
					// Every cell starts its search on layer 0.
					int idx = base + (stack * 32 * 32) + x;
					// Values too far from an occupied cell move up to the next layer.
					while (true) {
						if (pixels.contains(idx)) {
							FloatGrid grid = pixels;
							int slot = grid.indexOf(idx);
							float r = slot < 0 ? grid.defaultValue : grid.values[slot];
							// NaN fails this test and so always moves up a layer. A value within
							// tol keeps the existing cell.
							if (!(Math.abs(r - v) <= tol)) {
								// For example, a stored 2.0 and a new 5.0 differ by 3, which
								// exceeds tol 1.6, so the search moves 1024 ahead to the same cell
								// on layer 1 and tests again there.
								stack++;
								if (stack > maxVerticalStack) maxVerticalStack = stack;
								idx = base + (stack * 32 * 32) + x;
								continue;
							}
							// Glyphs whose color has magic and flags both 0 overwrite a cell that
							// is within tolerance.
							if (!(g.color.magic == 0 && g.color.flags == 0)) break;
						}
						// Reached for a cell that is empty on the current layer, or for a cell
						// within tolerance when the glyph's color has magic and flags both 0.
						pixels.set(idx, v);
						break;
					}
				}
			}
		}
		// Runs after the first pass has finished, so it only fills outline cells that the first
		// pass left empty.
		for (SpriteRecord g : glyphs) {
			ShortRecord a = g.tileA;
			ShortRecord b = g.tileB;
			// A glyph with all four of these fields zero gets no outline.
			if (a.xPos == 0 && a.width == 0 && b.xPos == 0 && b.width == 0) continue;
			// (n | -n) >>> -1 shifts by 31, giving 1 for nonzero n and 0 for zero. For example,
			// xPos 5 widens the span by 1.
			int w = Math.abs(a.yPos - (b.yPos + ((b.xPos | -b.xPos) >>> -1)));
			int h = Math.abs(a.height - (b.height + ((b.width | -b.width) >>> -1)));
			// For example, a.yPos -2, b.yPos 3 and b.xPos 5 give w = |-2 - 4| = 6, and with x0 14
			// the outline covers columns 14 to 19.
			int x0 = a.yPos + 16;
			int y0 = a.height + 16;
			for (int x = x0; x < x0 + w; x++) {
				if (x < 0) continue;
				if (x >= 32) break;
				for (int y = y0; y < y0 + h; y++) {
					if (y < 0) continue;
					if (y >= 32) break;
					// This pass writes only the rectangle outline, only on layer 0, and only into
					// empty cells.
					boolean border = (y == y0) || (y == y0 + h - 1) || (x == x0) || (x == x0 + w - 1);
					if (!border) continue;
					float v = g.computeOffset(x - 15, y - 15);
					int idx = y * 32 + x;
					if (!pixels.contains(idx)) pixels.set(idx, v);
				}
			}
		}
		// Capped at 4, although stacking can write higher layers.
		layers = Math.min(4, maxVerticalStack + 1);
		// Set last, so a later call returns at once and keeps this grid.
		built = true;
	}

	public final float getPixel(int x, int y) {
		// Layer 0 only, and an absent cell reads as defaultValue. x is not bounds checked, so x
		// 32, y 0 reads (0, 1).
		int idx = y * 32 + x;
		FloatGrid grid = pixels;
		int slot = grid.indexOf(idx);
		return slot < 0 ? grid.defaultValue : grid.values[slot];
	}

	public final float getPixelAt(int layer, int x, int y) {
		final int FILE_ROW_W = 32;
		final int FILE_LAYER_H = 32;
		int stride = FILE_ROW_W * FILE_LAYER_H;
		// No bounds check, as in getPixel. A layer at or above layers reads defaultValue unless
		// stacking wrote a cell there.
		int idx = y * FILE_ROW_W + layer * stride + x;
		FloatGrid grid = pixels;
		int slot = grid.indexOf(idx);
		return slot < 0 ? grid.defaultValue : grid.values[slot];
	}

	public final void fillTopBands() {
		for (int x = 11; x <= 18; x++) {
			float v = getPixel(x, 23);
			// All fill and copy methods write layer 0. 704 = 22 * 32, so row 23 is copied into row
			// 22 for x 11..18.
			pixels.set(704 + x, v);
		}
		for (int x = 11; x <= 18; x++) {
			// Rows 29 to 31 of columns 11 to 18 each take the column's row-28 value.
			for (int y0 = 29; y0 <= 31; y0++) {
				pixels.set(y0 * 32 + x, getPixel(x, 28));
			}
		}
		for (int x = 21; x <= 22; x++) {
			// Columns 21 and 22, rows 24 to 27, get the fixed value 3.0.
			for (int y = 24; y <= 27; y++) {
				pixels.set(y * 32 + x, 3.0f);
			}
		}
	}

	public final void fillRightBlock() {
		for (int x = 6; x <= 31; x++) {
			for (int y = 28; y < 32; y++) {
				// Covers rows 28 to 31 from column 6 to the right edge.
				pixels.set(y * 32 + x, 1.0f);
			}
		}
	}

	public final void clearColumn() {
		int x = 24;
		// Column 24 is written 0.0 in every row, rather than left empty.
		for (int y = 0; y < 32; y++) pixels.set(y * 32 + x, 0.0f);
	}

	public final void fillBandFromPoint() {
		// Sampled once before any writes. Rows 9..13 span x 19..31, but rows 4..8 only span x
		// 21..31.
		float base = getPixel(20, 15);
		for (int x = 19; x <= 31; x++) {
			if (x >= 21) {
				for (int y = 4; y <= 8; y++) pixels.set(y * 32 + x, base);
			}
			for (int y = 9; y <= 13; y++) pixels.set(y * 32 + x, base);
		}
	}

	public final void copyRegionShifted() {
		for (int x = 6; x <= 8; x++) {
			for (int y = 26; y <= 29; y++) {
				// Ascending x reads the column just written, so columns 6..8 all end with column
				// 5's value.
				pixels.set(y * 32 + x, getPixel(x - 1, y));
			}
		}
	}

	public final void copyRow() {
		for (int x = 9; x <= 13; x++) {
			float v = getPixel(x, 22);
			// 736 = 23 * 32, so row 22 is copied into row 23.
			pixels.set(736 + x, v);
		}
	}

	public final void copyColumn() {
		for (int y = 2; y <= 24; y++) {
			float v = getPixel(y, 3);
			// Reads row 3 at column y and writes y + 64, which is row 2, column y.
			pixels.set(y + 64, v);
		}
	}

	public final void copyRowsShifted() {
		for (int x = 4; x <= 20; x++) {
			for (int y0 = 23; y0 <= 24; y0++) {
				// Row 24 reads row 23 after it is overwritten, so both rows end with row 22's
				// values.
				pixels.set(y0 * 32 + x, getPixel(x, y0 - 1));
			}
		}
	}

	public final void fillRowsSeven() {
		// 992 = 31 * 32, so this writes the last row.
		for (int x = 7; x <= 12; x++) pixels.set(992 + x, 7.0f);
	}

	public final void fillLeftRows() {
		for (int x = 6; x <= 8; x++) {
			for (int y = 0; y <= 1; y++) {
				// Rows 0 and 1, columns 6 to 8, get 1.0.
				pixels.set(y * 32 + x, 1.0f);
			}
		}
	}

	public final int getLayers() {
		// 1 before rasterize has run; 1 to 4 after it.
		return layers;
	}

	public final void setPixel(int x, int y, float v) {
		// Layer 0, with no bounds check.
		int idx = y * 32 + x;
		pixels.set(idx, v);
	}

	public final void setDepth(int x, int y, float v) {
		int idx = y * 32 + x;
		FloatGrid grid = pixels;
		int slot = grid.indexOf(idx);
		// Only cells already present change; absent cells stay absent.
		if (slot >= 0) grid.values[slot] += v;
	}

	public final void clearPixels() {
		final float z = 0.0f;
		for (int layer = 0; layer < layers; layer++) {
			for (int y = 0; y < 32; y++) {
				for (int x = 0; x < 32; x++) {
					// x and y are swapped in the index, but both run 0 to 31, so every cell of
					// each layer below layers is still set to 0.
					pixels.set(x * 32 + (layer * 1024) + y, z);
				}
			}
		}
	}
}
