/*
 * Decodes the source buffer as 8 by 8 tiles and converts the result to an RGBA pixmap using a
 * palette read at the stored level.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Loads an 8x8 tiled image from a buffer source.
 */
public final class TimerLayer extends ImageLoader
{
  public final BufferSource     source;
  public final int           textureId;
  public final int           level;

  public TimerLayer(BufferSource source, int textureId, int level)
  {
    this.source  = source;
    this.textureId = textureId;
    this.level   = level;
  }

  @Override
  public final Pixmap createTexture()
  {
    // One buffer is fetched and used for both the tile data and the palette read.
    ByteBuffer buffer = this.source.getBuffer();
    return new TileDecoder(this.textureId, 8, 8, 1, buffer).toRgbaPixmap(Sprites.instance
        .readPalette(1, this.level, buffer, (byte) 0));
  }
}
