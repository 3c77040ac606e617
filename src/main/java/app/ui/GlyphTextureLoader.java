/*
 * Decodes a glyph sheet into 8x8 RGBA pixmaps. createTexture seeks the source buffer to its header
 * offset and takes the data either decompressed or as 128 raw bytes. It then reads an RGB555
 * palette and unpacks each 32-byte run of 4-bit indices into one tile. Only the second tile is
 * returned, and the first is disposed.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GlyphTextureLoader extends ImageLoader {
    public final BufferSource source;

    public GlyphTextureLoader(final BufferSource source) {
        this.source = source;
    }

    @Override
    public final Pixmap createTexture() {
        final ByteBuffer buffer = this.source.getBuffer();
        final int offset = this.source.values.getValue(ValueNode.HEADER_OFFSET);
        buffer.position(offset);
        byte[] decode;
        // When Matcher2.peekByte(buffer, 1) is positive, the data is decompressed from the header
        // offset; otherwise exactly 128 bytes are read in place.
        if (Matcher2.peekByte(buffer, 1) > 0) {
            decode = Matcher2.decompress(offset, buffer);
        }
        else {
            buffer.get(decode = new byte[128]);
        }
        final Rgb555Palette palette = Sprites.instance.readPalette(1, this.source.values.getValue(ValueNode.PALETTE_OFFSET), this.source);
        // This reduces to one tile per 32 bytes: 128 bytes go to 64, 512, 32 and then 4 tiles.
        final int count = decode.length / 2 / 1 * 8 / 16 / 1 / 8;
        final Pixmap[] pixmaps = new Pixmap[count];
        final int size = 8;
        // each 8x8 tile is stored as 32 bytes holding two 4-bit palette indices each
        final int bytesPerTile = 32;
        for (int tile = 0; tile < count; ++tile) {
            final int[] colors = palette.colors;
            int paletteOffset;
            // Each tile gets its own slice of the palette when enough colors exist, so with 64
            // colors and 4 tiles, tile 2 starts at index 32. Otherwise all tiles share the start
            // of the palette.
            if (colors.length >= ColorCount.countFor(palette.size) * (tile + 1)) {
                paletteOffset = colors.length / count * tile;
            }
            else {
                paletteOffset = 0;
            }
            pixmaps[tile] = new Pixmap(size, size, Pixmap.Format.RGBA8888);
            int x = 0;
            int y = 0;
            final int start = tile * bytesPerTile;
            for (int j = start; j < start + bytesPerTile && j < decode.length; ++j) {
                final byte packed = decode[j];
                final int low = packed & 0xF;
                final int high = packed >> 4 & 0xF;
                // Index 0 is skipped, leaving that pixel as the pixmap was created.
                if (low > 0) {
                    pixmaps[tile].nativePixmap.setPixel(x, y, palette.colors[low + paletteOffset]);
                }
                if (high > 0) {
                    pixmaps[tile].nativePixmap.setPixel(x + 1, y, palette.colors[high + paletteOffset]);
                }
                // Four bytes fill one 8-pixel row, then the walk steps down a row and back to x 0.
                // After the eighth row y returns to 0 with x at 8, which the wrap below turns into
                // y 8, x 0 as the tile's 32 bytes run out.
                if ((x += 2) % 8 == 0) {
                    if (++y % 8 == 0) {
                        y -= 8;
                    }
                    else {
                        x -= 8;
                    }
                    if (x == size) {
                        y += 8;
                        x = 0;
                    }
                }
            }
        }
        // Requires at least two tiles, that is, at least 64 bytes of data.
        pixmaps[0].dispose();
        return pixmaps[1];
    }
}
