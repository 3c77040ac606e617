/*
 * An ImageLoader whose texture is decoded from the source buffer: the tiles at tileOffset, laid
 * out by the screen map that layer selects, and coloured from paletteOffset.
 */
package app.ui;

/**
 * One layer of the second layout's stage: the shared tiles drawn through the layer's own screen
 * map. Layers 0 to 2 are this, WindowLayer and SpriteLayer; TextureSource draws layer 3.
 */
public class ScrollLayer extends ImageLoader {
    public final BufferSource source;
    public final int tileOffset;
    public final int[] mapOffsets;
    public final int paletteOffset;
    public final int layer;

    public ScrollLayer(BufferSource source, int tileOffset, int[] mapOffsets, int paletteOffset) {
        // The public constructor always uses layer 0; subclasses pass their own layer through the
        // protected one.
        this(source, tileOffset, mapOffsets, paletteOffset, 0);
    }

    protected ScrollLayer(BufferSource source, int tileOffset, int[] mapOffsets, int paletteOffset, int layer) {
        this.source = source;
        this.tileOffset = tileOffset;
        this.mapOffsets = mapOffsets;
        this.paletteOffset = paletteOffset;
        this.layer = layer;
    }

    /** 96 by 144 pixels: StageAssets cuts 96x48 regions from it down to y 144. */
    @Override
    public final Pixmap createTexture() {
        TileDecoder tiles = new TileDecoder(this.tileOffset, 1, 1, 1, this.source.getBuffer());
        // mapOffsets must hold an entry at index layer, or this throws. Each call decodes a new
        // Pixmap.
        return FrameDecoder.decode(this.source, tiles, this.mapOffsets[this.layer], this.paletteOffset, 96, 144);
    }
}
