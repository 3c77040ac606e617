/*
 * Decodes one tile into a Pixmap on demand: createTexture wraps the source's buffer in a
 * TileDecoder and passes it with sizes[1] and tileIndex to FrameDecoder.decode, so sizes needs at
 * least two entries. Each call decodes anew.
 */
package app.ui;

public final class TileFetcher extends ImageLoader {
    public final BufferSource pixelSource;
    public final int bufferId;
    public final int[] sizes;
    public final int tileIndex;

    public TileFetcher(BufferSource pixelBufferDeallocator, int bufferId, int[] sizes, int tileIndex) {
        this.pixelSource = pixelBufferDeallocator;
        this.bufferId = bufferId;
        this.sizes = sizes;
        this.tileIndex = tileIndex;
    }

    @Override
    public final Pixmap createTexture() {
        return FrameDecoder.decode(this.pixelSource, new TileDecoder(this.bufferId, 1, 1, 1, this.pixelSource.getBuffer()), this.sizes[1], this.tileIndex, 256, 120);
    }
}
