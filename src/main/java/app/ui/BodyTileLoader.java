/*
 * A FrontSpriteLoader with fixed layout values for the two-frame body tile sheet; it adds no
 * behaviour.
 */
package app.ui;

/**
 * The 64x128 body tile sheet of the weather sprites, two 64x64 frames; see FrontSpriteLoader.
 */
public final class BodyTileLoader extends FrontSpriteLoader {
    public BodyTileLoader(BufferSource archive, int dataOffset, int paletteOffset) {
        super(archive, dataOffset, paletteOffset, 3, 8, 128);
    }
}
