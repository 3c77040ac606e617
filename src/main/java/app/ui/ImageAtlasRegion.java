package app.ui;

/**
 * Resource to load an image file from a pack.
 */
public final class ImageAtlasRegion extends ImageLoader {
    /** Pack to get the image from */
    public final EntityList pack;
    /** Frame id to get the image from */
    public final int frame;

    /**
     * Creates a new resource for the pack.
     *
     * @param pack Pack to get the image from
     * @param frame Frame id to get the image from
     */
    public ImageAtlasRegion(final PackFile pack, final int frame) {
        this.pack = pack;
        this.frame = frame;
    }

    @Override
    public final Pixmap createTexture() {
        final PaletteBank imgDecoder;
        final ProfileKey imgPalette;

        // Palette and image data are separate pack entries at frame + 87 and frame + 112. Frame 0
        // reads entries 87 and 112.
        imgPalette = new ProfileKey(pack.getEntry(frame + 87));
        imgDecoder = new PaletteBank(pack.getEntry(frame + 112), false);

        return imgDecoder.decode(imgPalette);
    }
}
