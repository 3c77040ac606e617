/*
 * Supplies one decoded frame's texture, the index taken modulo the frame count (7 of 3 gives frame
 * 1), or null with no frames.
 */
package app.ui;

public final class StageLookup extends ImageLoader {
	public final GifDecoder source;
	public final int index;

	public StageLookup(GifDecoder source, int index) {
		this.source = source;
		this.index = index;
	}

	@Override
	public final Pixmap createTexture() {
		int frameCount = source.frameCount;
		if (frameCount <= 0)
			return null;

		return ((FrameEntry) source.frames.elementAt(index % frameCount)).texture;
	}
}
