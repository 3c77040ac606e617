/*
 * Builds the pixmap by decoding the source's buffer with a TileDecoder and converting it to RGBA
 * through an Rgb555Palette built from the stored pixel buffer. The source buffer is fetched again
 * on each call.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureBuildAction extends ImageLoader {
	public final BufferSource source;
	public final int size;
	public final ByteBuffer pixels;

	public TextureBuildAction(int size, BufferSource source, ByteBuffer pixels) {
		this.source = source;
		this.size = size;
		this.pixels = pixels;
	}

	@Override
	public final Pixmap createTexture() {
		ByteBuffer buffer = this.source.getBuffer();
		return (new TileDecoder(this.size, 16, 16, 1, buffer)).toRgbaPixmap(new Rgb555Palette(1, 128, this.pixels));
	}
}
