/*
 * Builds a pixmap from one shared buffer: a palette is looked up by the PALETTE value, then tile
 * pixels at the PIXELS value are decoded to RGBA with that palette.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Decodes a paletted tile image from the source's buffer.
 */
public final class ResourceImageLoader extends ImageLoader {
	public final BufferSource source;

	public ResourceImageLoader(BufferSource source) {
		this.source = source;
	}

	@Override
	public final Pixmap createTexture() {
		ByteBuffer buf = this.source.getBuffer();
		int paletteRef = this.source.values.getValue(ValueNode.PALETTE);
		// The palette is read first because toRgbaPixmap needs it.
		Rgb555Palette pal = Sprites.instance.readPalette(1, paletteRef, buf, (byte) 0);
		int pixelRef = this.source.values.getValue(ValueNode.PIXELS);
		TileDecoder decoder = new TileDecoder(pixelRef, 2, 32, 1, buf);
		return decoder.toRgbaPixmap(pal);
	}
}
