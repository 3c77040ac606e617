/*
 * Produces a Pixmap by reading a palette from the reader's buffer with header[6] as the second
 * argument and converting it to RGBA through the TileDecoder; header needs at least seven entries.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResourceDecoderProvider extends ImageLoader {

    public final BufferSource reader;
    public final TileDecoder factory;
    public final int[] header;

    public ResourceDecoderProvider(final BufferSource pf, final TileDecoder b, final int[] header) {
        this.reader = pf;
        this.factory = b;
        this.header = header;
    }

    @Override
    public final Pixmap createTexture() {
        final ByteBuffer buffer = this.reader.getBuffer();
        return this.factory.toRgbaPixmap(Sprites.instance.readPalette(1, this.header[6], buffer, (byte)0));
    }
}
