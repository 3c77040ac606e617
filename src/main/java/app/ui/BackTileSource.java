/*
 * Reads the back tiles and their palette from the source at the offsets kept in Offsets.
 */
package app.ui;

/**
 * The stage's two 16x16 back tiles, laid out as the row markers of SheetSource.
 */
public final class BackTileSource extends SheetSource {
    public BackTileSource(BufferSource source) {
        super(source, Offsets.backTiles, Offsets.backPalette);
    }
}
