/*
 * Produces its image by asking the stored FrameLayout to render the stored palette bank and
 * profile key with the fixed arguments 7, 16, 16 and 0.
 */
package app.ui;

public final class RenderTargetFactory extends ImageLoader {

	public final FrameLayout factory;
	public final PaletteBank layout;
	public final ProfileKey params;

	public RenderTargetFactory(final FrameLayout factory, final PaletteBank layout, final ProfileKey params) {
		this.factory = factory;
		this.layout = layout;
		this.params = params;
	}

	@Override
	public Pixmap createTexture() {
		return factory.render(layout, params, 7, 16, 16, 0);
	}

}
