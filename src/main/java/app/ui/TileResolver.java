/*
 * Supplies one tile's texture: createTexture asks the host's sheet for the tile at index, with 0
 * as the second argument.
 */
package app.ui;

public final class TileResolver extends ImageLoader {
    public final TileSource host;
    public final int index;

    public TileResolver(TileSource host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final Pixmap createTexture() {
        return this.host.sheet.getTile(this.index, 0);
    }
}
