/*
 * Supplies one 32x32 frame cut from a tall image decoded from entries 30 and 46 of the pack file.
 */
package app.ui;

public final class TextureRegionSource extends ImageLoader {
    public final EntityList source;
    public final int index;

    public TextureRegionSource(PackFile source, int index) {
        super();
        this.source = source;
        this.index = index;
    }

    @Override
    public final Pixmap createTexture() {
        ProfileKey pal = new ProfileKey(source.getEntry(30));
        PaletteBank blobs = new PaletteBank(source.getEntry(46), false);
        // The full decoded image is built on each call and disposed once the frame is copied out.
        Pixmap vram = blobs.decodeRegion(pal, 32, 3072);
        Pixmap realFrame = new Pixmap(32, 32, Pixmap.Format.RGBA8888);

        // The frame's source row is index * 12 * 32, so index 2 starts at row 768; the 32x32 block
        // lands at the new pixmap's origin.
        realFrame.nativePixmap.drawPixmap(vram.nativePixmap, 0, index * 12 * 32, 0, 0, 32, 32);
        vram.dispose();
        return realFrame;
    }

}
