/*
 * Fixes the palette section at 2 and passes everything else unchanged to AtlasDecoder.
 */
package app.ui;

/**
 * The battle menu's tile sheet in the palette of section 2; see AtlasDecoder.
 */
public final class BufferDecoder extends AtlasDecoder {
    public BufferDecoder(BufferSource source, TileDecoder decoder, int[] sections) {
        super(source, decoder, sections, 2);
    }
}
