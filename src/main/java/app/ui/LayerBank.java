/*
 * Parses a screen section into 16-bit cells at construction, and renders it on demand. render
 * fills the 8-bit primary channel with pixel indices from a PaletteBank's tile data and the
 * secondary channel with each cell's palette row. It then hands both channels to decodeRegion at
 * the current width and height.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A Nitro screen file (RCSN): a map of character tiles, each with its flips and palette row,
 * rendered as one image through a character file and a palette.
 */
public final class LayerBank extends PixmapDecoder {
    /**
     * One entry per 8x8 cell, in row-major order.
     */
    public final short[] cells;
    /** Cells a row, from the screen's own width. */
    public final int columns;
    /** The image's size, at first the screen's own; render draws the screen into this size. */
    public int width, height;
    /** The screen format; formats 2 and 3 are square screens, never drawn smaller than minSize. */
    public int format, minSize;

    /** packed: the entry may be LZ-packed and is unpacked first. */
    public LayerBank(BufferSlice entry, boolean packed) {
        // The reads below take the header fields in order from the buffer that openSection
        // returns.
        ByteBuffer buffer = NitroFileHeader.openSection(entry, packed, 0x4E534352);
        // Each field is masked to its unsigned 16-bit value.
        width = buffer.getShort() & 0xFFFF;
        height = buffer.getShort() & 0xFFFF;
        format = buffer.getShort() & 0xFFFF;
        // minSize is the larger side, so a 256x192 screen gets 256.
        minSize = Math.max(width, height);
        columns = width / 8;
        // This short is read only to move past it.
        buffer.getShort();
        // The declared data size in bytes is capped by the bytes actually left, then halved into a
        // cell count. An odd leftover byte is dropped.
        cells = new short[Math.min(buffer.getInt(), buffer.remaining()) / 2];
        // asShortBuffer takes the buffer's byte order and starts at its current position.
        buffer.asShortBuffer().get(cells);
        // The screen always decodes as 8-bit indices, whatever format the tiles have.
        pixelFormat = PixelLayout.EIGHT_BIT;
    }

    /**
    * Each cell: tile number in bits 0-9, horizontal and vertical flip in bits 10 and 11, palette
    * row in bits 12-15 (4-bit tiles only).
    */
    public final Pixmap render(ProfileKey key, PaletteBank bank) {
        // Tile pixels are read as one byte each, 64 bytes to a tile.
        byte[] tiles = bank.tilePixels();
        boolean fourBit = bank.pixelFormat == PixelLayout.FOUR_BIT;
        // Fresh arrays are made on each call, so pixels that no cell covers stay 0.
        primaryChannel = new byte[width * height];
        secondaryChannel = new byte[width * height];
        for (int i = 0; i < cells.length; i++) {
            int cell = cells[i];
            // Tile n starts at byte n*64. Cell 0x2405 is tile 5 (offset 320), flipped
            // horizontally, with palette row 2.
            int tile = (cell & 0x3FF) * 64;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    int sourceX = (cell & 0x400) != 0 ? 7 - x : x;
                    int sourceY = (cell & 0x800) != 0 ? 7 - y : y;
                    // With columns 32, cell 33 covers pixels x 8-15 and y 8-15.
                    int pixelX = i % columns * 8 + x, pixelY = i / columns * 8 + y;
                    // This drops pixels of cells past the image's width or height, for example
                    // extra cells, or a width set smaller after construction.
                    if (pixelX >= width || pixelY >= height) {
                        continue;
                    }
                    int pixel = pixelY * width + pixelX;
                    int source = tile + sourceY * 8 + sourceX;
                    // A tile number beyond the tile data reads as index 0 rather than throwing.
                    primaryChannel[pixel] = source < tiles.length ? tiles[source] : 0;
                    // For 8-bit tiles the palette row is always 0.
                    secondaryChannel[pixel] = (byte) (fourBit ? cell >> 12 & 15 : 0);
                }
            }
        }
        // decodeRegion combines the two channels just filled.
        return decodeRegion(key, width, height);
    }
}
