/*
 * Decodes an item table's tile data into an RGBA pixmap using a palette. It then copies that
 * pixmap into a new one twice as wide and half as tall, and disposes of the intermediate.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class TileAtlasBuilder extends ImageLoader
{
    public final int tileSize;
    public final Rgb555Palette options;
    public final ItemTable source;
    
    @Override
    public final Pixmap createTexture() {
        final int tileSize = this.tileSize;
        final ItemTable source = this.source;
        // The decoder receives width / 2 / 8 and height / 4 from the table; for example, width 256
        // and height 128 give 16 and 32.
        final TileDecoder importer = new TileDecoder(tileSize, source.width / 2 / 8, source.height / 4, 1, source.data.getBuffer());
        final Pixmap rgb = importer.toRgbaPixmap(this.options);
        final Gdx2DPixmap src = rgb.nativePixmap;
        final Pixmap image = new Pixmap(src.getWidth() * 2, src.getHeight() / 2, rgb.getFormat());
        // move the four 64x32 tiles from a vertical strip into a 2x2 grid
        for (int i = 0; i < 4; ++i) {
            // Tile i is read at y = i*32 and drawn at x = (i % 2)*64, y = (i / 2)*32, so tile 2
            // lands at (0, 32) and tile 3 at (64, 32).
            image.nativePixmap.drawPixmap(rgb.nativePixmap, 0, i * 32, i % 2 * 64, i / 2 * 32, 64, 32);
        }
        // Only the rearranged copy is returned, so the decoded pixmap is disposed here and the
        // caller owns image.
        rgb.dispose();
        return image;
    }
    
    public TileAtlasBuilder(final ItemTable source, final int tileSize, final Rgb555Palette options) {
        super();
        this.source = source;
        this.tileSize = tileSize;
        this.options = options;
    }
}
