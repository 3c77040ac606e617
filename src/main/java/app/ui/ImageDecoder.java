/*
 * Turns indexed bytes into an RGBA8888 Pixmap, one pixel at a time, choosing a palette per row.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Decodes an indexed image, as BitmapSourceFactory and ByteBufferLoader hand it their bytes. No
 * such image data ships, so the format is the project's own: from offset on, depth rows of stride
 * pixels, one byte each, and each byte an index into the palette of its row, table[row modulo
 * the palette count], whose colours are RGBA8888. Every index is drawn, 0 too.
 */
public final class ImageDecoder {
    public static Pixmap decode(ByteBuffer buffer, int offset, int[][] table, int stride, int depth) {
        Pixmap pixmap = new Pixmap(stride, depth, Pixmap.Format.RGBA8888);
        for (int y = 0; y < depth; y++) {
            // With 3 palettes row 4 uses table[1]; an empty table makes the modulo throw once
            // depth is above 0.
            int[] palette = table[y % table.length];
            for (int x = 0; x < stride; x++) {
                // The absolute get leaves the buffer's position alone; & 0xFF makes byte 0x80
                // index 128, and an index past the palette's end throws.
                pixmap.nativePixmap.setPixel(x, y, palette[buffer.get(offset + y * stride + x) & 0xFF]);
            }
        }
        return pixmap;
    }
}
