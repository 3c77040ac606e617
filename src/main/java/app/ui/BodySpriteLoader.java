/*
 * A FrontSpriteLoader with the fixed layout values of the 64x64 body layer; it adds no behaviour.
 */
package app.ui;

/**
 * The 64x64 body layer of the weather sprites; see FrontSpriteLoader.
 */
public final class BodySpriteLoader extends FrontSpriteLoader {
    public BodySpriteLoader(BufferSource archive, int dataOffset, int paletteOffset) {
        super(archive, dataOffset, paletteOffset, 2, 8, 64);
    }
}
