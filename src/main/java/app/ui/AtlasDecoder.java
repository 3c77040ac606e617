/*
 * Decodes the tile sheet afresh on each createTexture call. It reads the source buffer, loads the
 * palette of the chosen section, and has the tile decoder produce an RGBA pixmap.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The battle menu's 32x32 tile sheet, coloured with the palette of one section: 1 for the atlas
 * tiles, 2 for BufferDecoder's, 5 for ExtraTileDecoder's (ResourceDecoderProvider reads 6).
 */
public class AtlasDecoder extends ImageLoader {
    public final BufferSource source;
    public final TileDecoder decoder;
    public final int[] sections;
    public final int paletteSection;

    /**
     * The public form uses section index 1, so sections needs at least two entries. Subclasses
     * pass 2 or 5 through the protected form.
     */
    public AtlasDecoder(BufferSource source, TileDecoder decoder, int[] sections) {
        this(source, decoder, sections, 1);
    }

    protected AtlasDecoder(BufferSource source, TileDecoder decoder, int[] sections, int paletteSection) {
        this.source = source;
        this.decoder = decoder;
        this.sections = sections;
        this.paletteSection = paletteSection;
    }

    @Override
    public final Pixmap createTexture() {
        ByteBuffer buffer = this.source.getBuffer();
        // paletteSection indexes sections, so the section 5 form needs at least six entries.
        return this.decoder.toRgbaPixmap(Sprites.instance.readPalette(1, this.sections[this.paletteSection], buffer, (byte) 0));
    }
}
