/*
 * createTexture decodes the map on each call: a tile decoder over a fresh view of the block at the
 * tile offset, then FrameDecoder builds 256 by 160 pixels from the screen and palette offsets.
 */
package app.ui;

/**
 * The 256x160 town map of the second layout: its tiles drawn through its screen map.
 */
public final class ByteSource extends ImageLoader {
    public final BufferSource source;

    public ByteSource(BufferSource source) {
        this.source = source;
    }

    @Override
    public final Pixmap createTexture() {
        ValueNode values = this.source.values;
        TileDecoder tiles = new TileDecoder(values.getValue(Offsets.mapTiles), 1, 1, 1, this.source.getBuffer());
        return FrameDecoder.decode(this.source, tiles, values.getValue(Offsets.mapScreen), values.getValue(Offsets.mapPalette), 256, 160, 16, null);
    }
}
