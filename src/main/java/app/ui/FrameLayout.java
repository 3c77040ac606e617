/*
 * The constructor parses the cell section into per-cell arrays of three 16-bit attributes per
 * sprite and keeps the mapping word. box decodes one sprite's place and size, measure unions a
 * cell's boxes, and the render methods create an image and call draw. draw walks target pixels,
 * maps each back into cell space and asks colourAt. colourAt finds the first covering sprite,
 * locates its pixel in the bank's tile pixels and looks the colour up in the key's palette. The
 * bank's pixels are cached by identity, so they are read again only for another bank or after
 * release.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A Nitro cell file (RECN): each cell (frame) is a list of hardware sprites, each a block of
 * character tiles at an offset from the cell's origin. Cells are drawn from a character file and
 * a palette; the character's pixels stay cached until release().
 */
public final class FrameLayout {
    /** The cells: count, and each cell's sprites as attribute triples. */
    public static final class Cells {
        /**
         * Read as a signed short, and draw rejects cells at or past it.
         */
        public short count;
        public short[][] sprites;
    }

    /** Sprite sizes in pixels by shape (square, wide, tall) and size, width then height. */
    public static final int[][] SIZES = {{8, 8, 16, 16, 32, 32, 64, 64}, {16, 8, 32, 8, 32, 16, 64, 32}, {8, 16, 8, 32, 16, 32, 32, 64}};

    public final Cells frames = new Cells();
    /**
     * 0 selects 2D tile mapping; other values are read by colourAt as a mode or a hardware value.
     */
    public final int mapping;
    /**
     * cachedPixels belongs to cachedBank; draw replaces both together.
     */
    public PaletteBank cachedBank;
    public byte[] cachedPixels;

    public FrameLayout(BufferSlice entry) {
        this(entry, false);
    }

    /** packed: the entry may be LZ-packed and is unpacked first. */
    public FrameLayout(BufferSlice entry, boolean packed) {
        // Offsets in the section are relative to start, the position openSection leaves.
        ByteBuffer buffer = NitroFileHeader.openSection(entry, packed, 0x4E434552);
        int start = buffer.position();
        frames.count = buffer.getShort();
        // A second short of 1 marks cells that carry bounds, making each cell record 16 bytes
        // instead of 8.
        boolean bounded = buffer.getShort() == 1;
        int cellStart = start + buffer.getInt();
        mapping = buffer.getInt();
        int cellSize = bounded ? 16 : 8;
        // The sprite attributes follow the cell table: 4 cells of 16 bytes from cellStart 0x20 put
        // them at 0x60.
        int spriteStart = cellStart + frames.count * cellSize;
        frames.sprites = new short[frames.count][];
        for (int i = 0; i < frames.count; i++) {
            buffer.position(cellStart + i * cellSize);
            // A cell record holds the sprite count, a skipped short, then the offset of its
            // attributes from spriteStart.
            short[] sprites = new short[buffer.getShort() * 3];
            buffer.getShort();
            buffer.position(spriteStart + buffer.getInt());
            // asShortBuffer starts at the current position with the buffer's byte order and does
            // not move the buffer, which the next pass repositions anyway.
            buffer.asShortBuffer().get(sprites);
            frames.sprites[i] = sprites;
        }
    }

    /** The sprite's box: x, y, width, height, from its first two attributes. */
    public static int[] box(short[] sprites, int s) {
        int attr0 = sprites[s], attr1 = sprites[s + 1];
        // Shape is bits 14-15 of attr0 and size bits 14-15 of attr1; shape 1 at size 1 is 32 wide
        // and 8 high.
        int shape = attr0 >> 14 & 3, size = attr1 >> 14 & 3;
        int width = SIZES[shape][size * 2], height = SIZES[shape][size * 2 + 1];
        // Shifting left then right by 23 sign-extends attr1's 9-bit x, so 0x1FF gives -1; y is
        // attr0's low byte as signed, so 0xF0 gives -16.
        int x = attr1 << 23 >> 23, y = (byte) attr0;
        // a double-size sprite sits in the middle of a box twice its size
        if ((attr0 & 0x300) == 0x300) {
            // A 16x16 double-size sprite stored at x 0 reports x 8.
            x += width / 2;
            y += height / 2;
        }
        return new int[]{x, y, width, height};
    }

    /** Size of the cell's bounds, and where its origin lies within them. */
    public final void measure(int cell, Vector2 size, Vector2 origin) {
        short[] sprites = frames.sprites[cell];
        // The extremes start opposite, so the first box sets all four.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int s = 0; s < sprites.length; s += 3) {
            int[] box = box(sprites, s);
            minX = Math.min(minX, box[0]);
            minY = Math.min(minY, box[1]);
            maxX = Math.max(maxX, box[0] + box[2]);
            maxY = Math.max(maxY, box[1] + box[3]);
        }
        // An empty cell would keep the extremes, so it is made a 0x0 size with its origin at 0,0.
        if (sprites.length == 0) {
            minX = minY = maxX = maxY = 0;
        }
        // Boxes spanning (-16,-8) to (16,24) give size 32x32 and origin (16,8), the origin's
        // offset from the top left.
        size.x = maxX - minX;
        size.y = maxY - minY;
        origin.x = -minX;
        origin.y = -minY;
    }

    /** The cell drawn into a new image of its own size. */
    public final Pixmap render(PaletteBank bank, ProfileKey key, int cell) {
        // measure's origin puts the cell's top left at pixel 0,0 of an image exactly its size.
        Vector2 size = new Vector2();
        Vector2 origin = new Vector2();
        measure(cell, size, origin);
        Pixmap target = new Pixmap((int) size.x, (int) size.y, Pixmap.Format.RGBA8888);
        draw(cell, bank, key, target, origin, null, 0);
        return target;
    }

    /** The cell drawn with its origin at the middle of a new width x height image. */
    public final Pixmap render(PaletteBank bank, ProfileKey key, int cell, int width, int height, int paletteRow) {
        Pixmap target = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // Integer halves: a width of 33 puts the origin at x 16.
        draw(cell, bank, key, target, new Vector2(width / 2, height / 2), null, paletteRow);
        return target;
    }

    public final void draw(int cell, PaletteBank bank, ProfileKey key, Pixmap target, Vector2 origin, short[] matrix) {
        draw(cell, bank, key, target, origin, matrix, 0);
    }

    /**
     * Draws the cell with its origin at origin. A matrix (256 is 1.0) maps each target pixel,
     * relative to the origin, back into the cell; null draws it as it is.
     */
    public final void draw(int cell, PaletteBank bank, ProfileKey key, Pixmap target, Vector2 origin, short[] matrix, int paletteRow) {
        // An out-of-range cell draws nothing and leaves the cache unchanged.
        if (cell < 0 || cell >= frames.count) {
            return;
        }
        // bank must be non-null; tilePixels is called only when a different bank object arrives.
        if (bank != cachedBank) {
            cachedBank = bank;
            cachedPixels = bank.tilePixels();
        }
        int x0 = 0, y0 = 0, x1 = target.getWidth(), y1 = target.getHeight();
        // Without a matrix only the cell's box, placed at origin and cut to the target, is
        // visited. Origin (40,40), cell origin (16,8) and size 32x32 visit x 24 to 56 and y 32 to
        // 64. With a matrix every target pixel is visited, since the transform can move the cell
        // anywhere.
        if (matrix == null) {
            Vector2 size = new Vector2();
            Vector2 cellOrigin = new Vector2();
            measure(cell, size, cellOrigin);
            x0 = Math.max(0, (int) (origin.x - cellOrigin.x));
            y0 = Math.max(0, (int) (origin.y - cellOrigin.y));
            x1 = Math.min(x1, x0 + (int) size.x);
            y1 = Math.min(y1, y0 + (int) size.y);
        }
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                int cellX = x - (int) origin.x, cellY = y - (int) origin.y;
                if (matrix != null) {
                    // 8.8 fixed point maps target to cell: with {512,0,0,512}, target offset 10
                    // reads cell offset 20, drawing the cell at half size.
                    int mappedX = matrix[0] * cellX + matrix[1] * cellY >> 8;
                    cellY = matrix[2] * cellX + matrix[3] * cellY >> 8;
                    cellX = mappedX;
                }
                int argb = colourAt(frames.sprites[cell], bank, key, cellX, cellY, paletteRow);
                // Alpha 0 leaves the target pixel as it was; the alpha byte moves from top to
                // bottom, so 0xFF112233 is passed as 0x112233FF.
                if (argb >>> 24 != 0) {
                    target.drawPixel(x, y, argb << 8 | argb >>> 24);
                }
            }
        }
    }

    /** The colour at a point of the cell: the first sprite covering it with a visible pixel. */
    public final int colourAt(short[] sprites, PaletteBank bank, ProfileKey key, int x, int y, int paletteRow) {
        // Four-bit tiles take one unit of 64 pixel entries; other tiles take two units of 32,
        // still 64 pixels a tile.
        boolean fourBit = bank.pixelFormat == PixelLayout.FOUR_BIT;
        for (int s = 0; s < sprites.length; s += 3) {
            int[] box = box(sprites, s);
            int localX = x - box[0], localY = y - box[1];
            // Sprites earlier in the list are tried first, so they cover later ones.
            if (localX < 0 || localY < 0 || localX >= box[2] || localY >= box[3]) {
                continue;
            }
            int attr1 = sprites[s + 1], attr2 = sprites[s + 2];
            // When bit 8 of attr0 is clear, attr1 bits 12 and 13 mirror across and down: localX 3
            // in a 16-wide sprite becomes 12.
            if ((sprites[s] & 0x100) == 0) {
                localX = (attr1 & 0x1000) != 0 ? box[2] - 1 - localX : localX;
                localY = (attr1 & 0x2000) != 0 ? box[3] - 1 - localY : localY;
            }
            int tileX = localX / 8, tileY = localY / 8, units = fourBit ? 1 : 2;
            int tile = attr2 & 0x3FF;
            // 1D mapping lays a sprite's tiles one after another, 2D (0) on rows of 32; the 1D
            // boundary is stored as a mode (1 to 4) or as the hardware value (bit 4, shift at 20)
            int shift = (mapping & 0x10) != 0 ? mapping >> 20 & 7 : mapping - 1;
            // Mode 2 gives shift 1: tile 10 at tile row 1, column 1 of a 32-wide four-bit sprite
            // is unit 20 + 5 = 25; 2D mapping puts it at 10 + 32 + 1 = 43.
            int unit = mapping != 0
                    ? (tile << shift) + (tileY * box[2] / 8 + tileX) * units
                    : tile + tileY * 32 + tileX * units;
            // Unit 25 in four-bit mode, pixel row 2, column 3 of its tile, gives 25 * 64 + 19 =
            // 1619.
            int pixel = unit * (fourBit ? 64 : 32) + localY % 8 * 8 + localX % 8;
            // Entries past the cached pixels count as index 0, and index 0 is transparent, so the
            // search moves on to the next sprite.
            int index = pixel < cachedPixels.length ? cachedPixels[pixel] & 0xFF : 0;
            if (index == 0) {
                continue;
            }
            // Four-bit sprites take their 16-colour row from attr2 bits 12-15 plus paletteRow: row
            // 2, paletteRow 1 and index 5 give 53. Other sprites use the index directly.
            int flat = fourBit ? ((attr2 >> 12 & 15) + paletteRow) * 16 + index : index;
            PaletteEntry[][] palette = key.palette;
            // The flat index is split by row length, so with rows of 16, 53 is row 3, entry 5.
            return palette[flat / palette[0].length][flat % palette[0].length].argb;
        }
        // No covering sprite has a non-zero index here; alpha 0 makes draw skip the pixel.
        return 0;
    }

    /** Drops the character pixels kept since the last draw. */
    public final void release() {
        // The next draw reads tile pixels again, even for the bank that was cached.
        cachedBank = null;
        cachedPixels = null;
    }
}
