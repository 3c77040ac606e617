/*
 * Decodes one animation frame of a pack into a pixmap by pairing the row's palette entry with the
 * frame's image entry.
 */
package app.ui;

/**
 * One frame of the five 45-frame animations of a pack: each row has its palette at entry row, and
 * its frames follow the five palettes, row after row.
 */
public final class AnimFrame extends ImageLoader {
    public final EntityList pack;
    public final int frame;
    public final int row;

    public AnimFrame(PackFile pack, int frame, int row) {
        this.pack = pack;
        this.frame = frame;
        this.row = row;
    }

    @Override
    public final Pixmap createTexture() {
        ProfileKey palette = new ProfileKey(this.pack.getEntry(this.row));
        // Entries 0 to 4 hold the palettes, so row 2, frame 10 reads entry 5 + 2*45 + 10 = 105.
        // Rows 0 to 4 and frames 0 to 44 reach entries 5 to 229.
        PaletteBank image = new PaletteBank(this.pack.getEntry(5 + this.row * 45 + this.frame), false);
        return image.decode(palette);
    }
}
