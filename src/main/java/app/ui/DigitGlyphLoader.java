/*
 * Builds the digit texture on each call: the same buffer gives both the palette and the tiles, and
 * the palette is read first because decoding colours the tiles with it.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The battle menu's ten 8x16 digits, one under the other: twenty 4-bit tiles at section 7,
 * coloured with the palette at section 8.
 */
public final class DigitGlyphLoader extends ImageLoader {
    public final BufferSource source;
    /**
     * Only entries 7 and 8 are read, so the array needs at least nine.
     */
    public final int[] sections;

    public DigitGlyphLoader(BufferSource source, int[] sections) {
        this.source = source;
        this.sections = sections;
    }

    @Override
    public final Pixmap createTexture() {
        ByteBuffer buffer = this.source.getBuffer();
        Rgb555Palette palette = Sprites.instance.readPalette(1, this.sections[8], buffer, (byte) 0);
        return new TileDecoder(this.sections[7], 1, 20, 1, buffer).toRgbaPixmap(palette);
    }
}
