/*
 * createTexture reads the sheet pointer for slot from the table at dataOffset. It builds a
 * TileDecoder of tileWidth columns over tileCount tiles there and converts it to RGBA with a
 * one-bank palette read at paletteOffset. The public constructor fixes slot 0, 8 tiles across and
 * 64 tiles; subclasses pass other values through the protected one.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One sheet of the weather sprites. The entry at dataOffset starts with the pointers to its
 * sheets: front, back, body, body tiles, then the icons that TextureEntryLoader reads.
 */
public class FrontSpriteLoader extends ImageLoader {
    public final BufferSource archive;
    public final int dataOffset;
    public final int paletteOffset;
    public final int slot;
    public final int tileWidth;
    public final int tileCount;

    /** The 64x64 front layer. */
    public FrontSpriteLoader(BufferSource archive, int dataOffset, int paletteOffset) {
        this(archive, dataOffset, paletteOffset, 0, 8, 64);
    }

    protected FrontSpriteLoader(BufferSource archive, int dataOffset, int paletteOffset, int slot, int tileWidth, int tileCount) {
        this.archive = archive;
        this.dataOffset = dataOffset;
        this.paletteOffset = paletteOffset;
        this.slot = slot;
        this.tileWidth = tileWidth;
        this.tileCount = tileCount;
    }

    @Override
    public final Pixmap createTexture() {
        ByteBuffer buffer = this.archive.getBuffer();
        // Pointers are 4 bytes each, so slot 2 is read at dataOffset + 8.
        buffer.position(this.dataOffset + 4 * this.slot);
        // The stored pointer goes through ByteUtil.toOffset before it serves as the start of the
        // tile data.
        int tiles = ByteUtil.toOffset(buffer.getInt());
        // tileCount / tileWidth is the row count; integer division drops a partial row, so 20
        // tiles 8 wide give 2 rows.
        TileDecoder decoder = new TileDecoder(tiles, this.tileWidth, this.tileCount / this.tileWidth, 1, buffer);
        return decoder.toRgbaPixmap(Sprites.instance.readPalette(1, this.paletteOffset, buffer, (byte) 0));
    }
}
