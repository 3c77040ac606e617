/*
 * A ScrollLayer fixed to layer index 1, passing every other argument straight through.
 */
package app.ui;

/**
 * Layer 1 of the second layout's stage; see ScrollLayer.
 */
public final class WindowLayer extends ScrollLayer {
    public WindowLayer(BufferSource source, int tileOffset, int[] mapOffsets, int paletteOffset) {
        super(source, tileOffset, mapOffsets, paletteOffset, 1);
    }
}
