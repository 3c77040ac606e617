/*
 * Passes layer index 2 to ScrollLayer along with the buffer source, the tile, map and palette
 * offsets, and adds nothing else.
 */
package app.ui;

/**
 * Layer 2 of the second layout's stage; see ScrollLayer.
 */
public final class SpriteLayer extends ScrollLayer {
    public SpriteLayer(BufferSource source, int tileOffset, int[] mapOffsets, int paletteOffset) {
        super(source, tileOffset, mapOffsets, paletteOffset, 2);
    }
}
