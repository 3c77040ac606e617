/*
 * Cuts single tiles out of one sheet image of equal-sized tiles laid out in rows.
 */
package app.ui;

/**
 * An image cut into tiles of one size, in rows; TileResolver loads one tile as an image of its own.
 */
public final class TileSheet {
    public Pixmap image;
    public int tileWidth;
    public int tileHeight;

    /** A copy of the tile at column, row. */
    public Pixmap getTile(int column, int row) {
        // Each call makes a new image of one tile, cut from (column * tileWidth, row *
        // tileHeight); with 32-pixel tiles, column 2, row 1 starts at (64, 32).
        Pixmap tile = new Pixmap(this.tileWidth, this.tileHeight, this.image.getFormat());
        tile.drawPixmap(this.image, column * this.tileWidth, row * this.tileHeight, this.tileWidth, this.tileHeight);
        return tile;
    }
}
