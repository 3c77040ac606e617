/*
 * Image loader that decodes one frame from its buffer source, using the mode for the tile decoder
 * and the fourth id and the layer to pick the frame.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureSource extends ImageLoader {

	public final BufferSource gfx;

	public final int[] ids;

	public final int mode;
	public final int layer;

	public TextureSource(final BufferSource gfx, final int mode, final int[] ids, final int layer) {
		this.gfx = gfx;
		this.mode = mode;
		this.ids = ids;
		this.layer = layer;
	}

	@Override
	public final Pixmap createTexture() {
		final ByteBuffer guide = this.gfx.getBuffer();
		final TileDecoder data = new TileDecoder(this.mode, 1, 1, 1, guide);
		// ids must hold at least four entries, since only ids[3] is read.
		final Pixmap gfx = FrameDecoder.decode(this.gfx, data, this.ids[3], this.layer, 16, 256);
		return gfx;
	}

}
