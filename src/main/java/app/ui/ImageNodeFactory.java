package app.ui;

public final class ImageNodeFactory extends ImageLoader {
    private final int index;
    private final EntityList source;

    public ImageNodeFactory(PackFile source, int index) {
        this.source = source;
        this.index = index;
    }

    // Each image uses five consecutive entries; the first three hold palette, profile and frames.
    @Override
    public final Pixmap createTexture() {
        // For index 2, entries 10, 11 and 12 are read, in the order profile, palette, frames.
        ProfileKey profileKey = new ProfileKey(source.getEntry(index * 5 + 1));
        PaletteBank paletteBank = new PaletteBank(source.getEntry(index * 5), true);
        FrameLayout frameSet = new FrameLayout(source.getEntry(index * 5 + 2), false);
        return frameSet.render(paletteBank, profileKey, 0, 80, 80, 0);
    }
}
