/*
 * Holds the arguments for decoding one image from a byte buffer and passes them to
 * ImageDecoder.decode when a texture is requested, always with a depth of 9.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BitmapSourceFactory extends ImageLoader {
    public final ByteBuffer data;
    public final int offset;
    public final int[][] table;
    public final int stride;
    public final int depth;

    public BitmapSourceFactory(ByteBuffer data, int sequence, int[][] table, int stride) {
        this.data = data;
        this.offset = sequence;
        this.table = table;
        this.stride = stride;
        this.depth = 9;
    }

    @Override
    public final Pixmap createTexture() {
        return ImageDecoder.decode(data, offset, table, stride, depth);
    }
}
