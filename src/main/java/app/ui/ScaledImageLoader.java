/*
 * Decodes a 256x160 frame from the source buffer, passing the type id to the tile decoder and the
 * ALPHA value and variant to FrameDecoder.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ScaledImageLoader extends ImageLoader {
	public final BufferSource source;
	public final int typeId;
	public final int variant;

	public ScaledImageLoader(BufferSource source, int typeId, int variant) {
		this.source = source;
		this.typeId = typeId;
		this.variant = variant;
	}

	@Override
	public final Pixmap createTexture() {
		ByteBuffer buf = this.source.getBuffer();
		TileDecoder decoder = new TileDecoder(this.typeId, 1, 1, 1, buf);
		return FrameDecoder.decode(this.source, decoder, this.source.values.getValue(ValueNode.ALPHA), this.variant, 256,
				160, 1, null);
	}
}
