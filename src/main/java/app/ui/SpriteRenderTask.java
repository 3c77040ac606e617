/*
 * Renders one pass of the given layout into a new RGBA8888 Pixmap, using a profile key from the
 * source's entry 2 and a palette from entry 16. Mode 1 resets the key first, and the layout is
 * released once drawing ends.
 */
package app.ui;

public final class SpriteRenderTask extends ImageLoader {

	public final EntityList source;
	public final int mode;
	public final FrameLayout shader;
	public final int passIndex;

	public SpriteRenderTask(final PackFile toProcess, final int mode, final FrameLayout program, final int mesh) {
		this.source = toProcess;
		this.mode = mode;
		this.shader = program;
		this.passIndex = mesh;
	}

	@Override
	public final Pixmap createTexture() {
		final ProfileKey profileKey = new ProfileKey(this.source.getEntry(2));
		final PaletteBank palette = new PaletteBank(this.source.getEntry(16), false);
		if (this.mode == 1) {
			profileKey.reset();
		}
		final Vector2 size = new Vector2();
		final Vector2 origin = new Vector2();
		this.shader.measure(this.passIndex, size, origin);
		// measure fills size and origin for the pass; the pixmap takes the size truncated to ints,
		// and draw places the pass at the measured origin.
		final Pixmap result = new Pixmap((int) size.x, (int) size.y, Pixmap.Format.RGBA8888);
		this.shader.draw(this.passIndex, palette, profileKey, result, origin, null);
		this.shader.release();
		return result;
	}

}
