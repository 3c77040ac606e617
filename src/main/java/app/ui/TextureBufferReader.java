/*
 * Builds a pixmap from a layer in a shared buffer. It reads a palette size pointer and a tile
 * header pointer at the layer's offset, then decodes the tiles with that palette.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureBufferReader extends ImageLoader {
	public final BufferSource source;

	public TextureBufferReader(BufferSource source) {
		this.source = source;
	}

	@Override
	public final Pixmap createTexture() {
		ByteBuffer layerBuffer = source.getBuffer();
		// Seeks to the layer offset held in the source's value table; both reads below are
		// relative to it.
		layerBuffer.position(source.values.getValue(ValueNode.LAYER));
		// Cartridge pointers, made file offsets after reading.
		int size = ByteUtil.toOffset(layerBuffer.getInt());
		// Skips 0x18 bytes between the size pointer and the header pointer.
		layerBuffer.position(layerBuffer.position() + 0x18);
		int header = ByteUtil.toOffset(layerBuffer.getInt());

		TileDecoder layerDecoder = new TileDecoder(header, 2, 2, 1, layerBuffer);
		Pixmap pixmap = layerDecoder.toRgbaPixmap(
				Sprites.instance.readPalette(1, size, layerBuffer, (byte) 0));

		return pixmap;
	}
}
