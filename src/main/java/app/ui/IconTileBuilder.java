package app.ui;

/**
 * Constructor of icon tiles.
 */
public final class IconTileBuilder extends ImageLoader {

    /**
     * Atlas with the icons on file.
     */
    public final TileDecoder sheet;

    /**
     * Palette to calculate tile colors from.
     */
    public final BufferSource region;

    /**
     * Offset in lines for the icon in the atlas.
     */
    public final int offset;

    // --------------------------------------------------------------------------------

    /**
     * Standard constructor.
     *
     * @param sheet Base atlas
     * @param region Base palette
     * @param offset Offset in lines to reach the wanted segment
     */
    public IconTileBuilder(final TileDecoder sheet, final BufferSource region, final int offset) {
        this.sheet = sheet;
        this.region = region;
        this.offset = offset;
    }

    // --------------------------------------------------------------------------------

    /**
     * Creates the icon.
     *
     * @return New icon texture in RGBA8888
     */
    @Override
    public final Pixmap createTexture() {
        final Pixmap source;
        final Pixmap result;
        int w, x, y, jx, jy;

        // --------------------------------------------------

        source = this.sheet.toRgbaPixmap(
        Sprites.instance.readPalette(1, this.region.values.getValue(ValueNode.DEFAULT), this.region));

        // Tiles are always 16 * 16 pixels
        result = new Pixmap(16, 16, Pixmap.Format.RGBA8888);

        // 2 * 2 blocks of 8 * 8 pixels per icon
        for (w = 0; w < 4; ++w) {
            // Block order: w 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
            jx = ((w == 0 || w == 2) ? 0 : 8);
            jy = ((w == 2 || w == 3) ? 8 : 0);

            for (x = 0; x < 8; ++x) {
                // Source blocks are stacked in one 8-pixel-wide column. Block w reads rows offset
                // + 8w to offset + 8w + 7; offset 16 with w 3 reads rows 40-47.
                for (y = 0; y < 8; ++y) {
                    // Copy one pixel of the block
                    result.nativePixmap.setPixel(x + jx, y + jy,
                        source.nativePixmap.getPixel(x, (w * 8 + y + this.offset)));
                }
            }
        }

        // Release the source
        source.dispose();

        // Returns as texture
        return result;
    }
}
