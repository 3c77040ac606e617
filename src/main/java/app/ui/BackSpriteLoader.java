/*
 * Fixes FrontSpriteLoader's last three arguments to 1, 2 and 48 for the back sheet, and passes the
 * archive and both offsets through unchanged.
 */
package app.ui;

/**
 * The 16x192 back sheet of the weather sprites, six 16x32 frames; see FrontSpriteLoader.
 */
public final class BackSpriteLoader extends FrontSpriteLoader {
    public BackSpriteLoader(BufferSource archive, int dataOffset, int paletteOffset) {
        super(archive, dataOffset, paletteOffset, 1, 2, 48);
    }
}
