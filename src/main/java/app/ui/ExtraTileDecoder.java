/*
 * Passes its source, decoder and sections on to AtlasDecoder together with a fixed palette section
 * of 5.
 */
package app.ui;

/**
 * The battle menu's tile sheet in the palette of section 5; see AtlasDecoder.
 */
public final class ExtraTileDecoder extends AtlasDecoder {
    public ExtraTileDecoder(BufferSource source, TileDecoder decoder, int[] sections) {
        super(source, decoder, sections, 5);
    }
}
