/*
 * Builds an RGBA pixmap from a tile map. It loads a palette unless one is given, then reads the
 * map little-endian from mapOffset, unpacked through Matcher2 when the peeked byte is positive. It
 * then walks 8x8 cells left to right, top to bottom, handing each entry to tiles.drawTile.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Draws a tiled screen: a map of 16-bit entries, row by row, each naming a tile of the decoder
 * (bits 0-9), its mirroring (bit 10 across, bit 11 down) and its 16-colour bank (bits 12-15).
 * The map is unpacked first when it is a packed block.
 */
public final class FrameDecoder {

    public static Pixmap decode(BufferSource source, TileDecoder tiles, int mapOffset, int paletteOffset, int width, int height) {
        return decode(source, tiles, mapOffset, paletteOffset, width, height, 1, null);
    }

    /**
     * width and height are in pixels; paletteSize counts 16-colour banks read at paletteOffset,
     * unless a palette is given. A bank past the palette's end draws with the first bank.
     */
    public static Pixmap decode(BufferSource source, TileDecoder tiles, int mapOffset, int paletteOffset, int width, int height,
                                int paletteSize, Rgb555Palette palette) {
        // paletteSize and paletteOffset are read only on this path; a passed palette ignores them.
        if (palette == null) {
            palette = Sprites.instance.readPalette(paletteSize, paletteOffset, source);
        }
        ByteBuffer map = source.getBuffer().order(ByteOrder.LITTLE_ENDIAN);
        map.position(mapOffset);
        // The unpacked bytes replace the buffer and are read from position 0, not from mapOffset.
        if (Matcher2.peekByte(map, 2) > 0) {
            map = ByteBuffer.wrap(Matcher2.decompress(mapOffset, map)).order(ByteOrder.LITTLE_ENDIAN);
        }
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // Only whole cells are drawn: a 20-pixel width gives cells at x 0 and 8, leaving the last
        // 4 columns undrawn.
        for (int y = 0; y + 8 <= height; y += 8) {
            for (int x = 0; x + 8 <= width; x += 8) {
                // A map that runs short ends the walk and returns the pixmap with the remaining
                // cells unfilled.
                if (map.remaining() < 2) {
                    return pixmap;
                }
                int entry = map.getShort() & 0xFFFF;
                // Banks count only for format 1; entry 0x3405 gives bank 3 (start colour 48), tile
                // 5, mirrored across.
                int startColor = tiles.format == 1 ? (entry >> 12 & 15) * 16 : 0;
                // With a 32-colour palette, bank 3 needs colours 48 to 63, so it draws from colour
                // 0 instead.
                if (startColor + 16 > palette.colors.length) {
                    startColor = 0;
                }
                tiles.drawTile(pixmap, x, y, entry & 1023, palette, startColor, (entry & 1024) != 0, (entry & 2048) != 0);
            }
        }
        return pixmap;
    }
}
