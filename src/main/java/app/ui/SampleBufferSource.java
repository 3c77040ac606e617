/*
 * Decodes an image from a BufferSource. createTexture reads the source's buffer, wraps it in a
 * TileDecoder using the tile format value, and passes that decoder to FrameDecoder together with
 * the tile offset and size values.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Loader that decodes its image from the buffer of the given source.
 */
public final class SampleBufferSource extends ImageLoader {

    /**
     * Supplies both the raw buffer and the tile values read during decoding.
     */
    public final BufferSource source;

    public SampleBufferSource(BufferSource bufferSource) {
        this.source = bufferSource;
    }//SampleBufferSource

    @Override
    public final Pixmap createTexture() {
        final ByteBuffer buffer= source.getBuffer();
        // The size passed on is TILE_SIZE plus 12, so a stored size of 100 is passed as 112.
        return
            FrameDecoder.decode(
                source,
                new TileDecoder(
                    source.values.getValue(ValueNode.TILE_FORMAT),
                    233,
                    1,
                    2,
                    buffer),
                source.values.getValue(ValueNode.TILE_OFFSET),
                source.values.getValue(ValueNode.TILE_SIZE)+12,
                512,
                160,
                2,
                null);
    }//createSource


}//SampleBufferSource
