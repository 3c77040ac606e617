/*
 * Builds a pixmap from one buffer source. The palette offset and tile offset are looked up in the
 * source's values by their keys each time a texture is made.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The stage's two 16x16 row markers, one above the other: four 4-bit tiles, two to a row.
 */
public class SheetSource extends ImageLoader {
    public final BufferSource source;
    public final int tilesKey;
    public final int paletteKey;

    public SheetSource(BufferSource source) {
        this(source, Offsets.sheetTiles, Offsets.sheetPalette);
    }

    /**
     * Subclasses can pass other keys to decode a different pair of offsets from the same source.
     */
    protected SheetSource(BufferSource source, int tilesKey, int paletteKey) {
        this.source = source;
        this.tilesKey = tilesKey;
        this.paletteKey = paletteKey;
    }

    @Override
    public final Pixmap createTexture() {
        // The palette is read first, because toRgbaPixmap needs it to convert the decoded tiles to
        // RGBA.
        ByteBuffer buffer = this.source.getBuffer();
        Rgb555Palette palette = Sprites.instance.readPalette(1, this.source.values.getValue(this.paletteKey), buffer, (byte) 0);
        return new TileDecoder(this.source.values.getValue(this.tilesKey), 2, 4, 1, buffer).toRgbaPixmap(palette);
    }
}
