/*
 * Supplies a Pixmap by decoding the tile for textureId from the source's buffer and converting it
 * to RGBA through a palette built from the stored pixel bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferTextureSource extends ImageLoader {
    public final BufferSource source;
    public final int textureId;
    public final ByteBuffer pixels;

    public BufferTextureSource(int textureId, BufferSource dataSource, ByteBuffer pixels) {
        super();
        this.source = dataSource;
        this.textureId = textureId;
        this.pixels = pixels;
    }

    @Override
    public final Pixmap createTexture() {
        // A new decoder and palette are built on every call; nothing is kept between calls.
        TileDecoder reader = new TileDecoder(textureId, 16, 16, 1, source.getBuffer());
        Rgb555Palette palette = new Rgb555Palette(1, 160, pixels);
        return reader.toRgbaPixmap(palette);
    }

}
