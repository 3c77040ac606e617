/*
 * Decodes the source's buffer with a TileDecoder using the given format and the fixed arguments 8,
 * 8 and 1. The result is converted to an RGBA pixmap.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferedTextureFactory extends ImageLoader {
    public final BufferSource source;
    public final int format;
    public final int mipLevel;

    public BufferedTextureFactory(final BufferSource source, final int format, final int mipLevel) {
        super();
        this.source = source;
        this.format = format;
        this.mipLevel = mipLevel;
    }

    @Override
    public Pixmap createTexture() {
        final ByteBuffer buffer = this.source.getBuffer();
        final TileDecoder pictureWorker = new TileDecoder(this.format, 8, 8, 1, buffer);
        // The palette is read from the same buffer through Sprites.instance, with mipLevel as its
        // second argument.
        return pictureWorker.toRgbaPixmap(Sprites.instance.readPalette(1, this.mipLevel, buffer, (byte) 0));
    }
}
