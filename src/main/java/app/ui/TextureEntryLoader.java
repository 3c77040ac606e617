package app.ui;

import app.ui.Pixmap;
import java.nio.ByteBuffer;

/**
 * Reads an embedded texture entry from an archive buffer and decodes it into a pixmap.
 */
public final class TextureEntryLoader extends ImageLoader {
  public final BufferSource archive;
  public final int dataOffset;
  public final int textureIndex;

  public TextureEntryLoader(
          BufferSource archive,
          int dataOffset,
          int textureIndex
  ) {
    this.archive = archive;
    this.dataOffset = dataOffset;
    this.textureIndex = textureIndex;
  }

  @Override
  public Pixmap createTexture() {
    final ByteBuffer src = this.archive.getBuffer();
    // Skips the first 16 bytes of the entry. The int read next is byte-swapped to get the payload
    // offset.
    src.position(this.dataOffset + 4 * 4); // Skips the first 16 bytes of the entry.
    final int payloadOffset = ByteUtil.toOffset(src.getInt());
    // The decoder is built before Sprites decodes the map. toRgbaPixmap then combines the two into
    // an RGBA pixmap.
    final TileDecoder source = new TileDecoder(payloadOffset, 4, 1, 1, src);

    Rgb555Palette map = Sprites.instance.readPalette(1, this.textureIndex, src, (byte)0);

    return source.toRgbaPixmap(map);
  }
}
