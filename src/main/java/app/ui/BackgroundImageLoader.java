package app.ui;

/**
 * Composes a 256x168 image from two tile layers of a pack file.
 */
public final class BackgroundImageLoader extends ImageLoader {
	public final PackFile pack;

	public BackgroundImageLoader(PackFile pack) {
		this.pack = pack;
	}

	/**
	 * Renders entries 22 and 24 with the shared key and palette and draws them
	 * onto one image.
	 * 
	 * @return The composed image
	 */
	@Override
	public final Pixmap createTexture() {
		Pixmap resultPixmap = new Pixmap(256, 168, Pixmap.Format.RGBA8888);
		// Entries 0 and 19 give the key and palette shared by both layers.
		ProfileKey profile = new ProfileKey(pack.getEntry(0));
		BufferSlice paletteEntry = pack.getEntry(19);
		PaletteBank palette = new PaletteBank(paletteEntry, false);
		BufferSlice topEntry = pack.getEntry(22);
		LayerBank topLayer = new LayerBank(topEntry, false);
		Pixmap topPixmap = topLayer.render(profile, palette);
		resultPixmap.drawPixmap(topPixmap, 0, 0);
		// Each layer is disposed right after drawing; only resultPixmap is returned, and the
		// caller owns it.
		topPixmap.dispose();
		BufferSlice bottomEntry = pack.getEntry(24);
		LayerBank bottomLayer = new LayerBank(bottomEntry, false);
		Pixmap bottomPixmap = bottomLayer.render(profile, palette);
		// Entry 24 is drawn second at the same origin, so it lands over entry 22.
		resultPixmap.drawPixmap(bottomPixmap, 0, 0);
		bottomPixmap.dispose();
		return resultPixmap;
	}
}
