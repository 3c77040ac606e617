/*
 * Supplies a texture pixmap by building a tile decoder of the stored width over the source buffer,
 * then passing the source, the decoder and the filter settings to FrameDecoder with the atlas
 * size.
 */
package app.ui;

public final class AtlasTextureProvider extends ImageLoader
{
  public final int       width;
  public final BufferSource source;
  public final int           minFilter, magFilter;
  public final int           atlasWidth, atlasHeight;

  public AtlasTextureProvider(int width, int minFilter, int magFilter, BufferSource source)
  {
    this.width   = width;
    this.source  = source;
    this.minFilter = minFilter;
    this.magFilter = magFilter;
    // The atlas size is always 256 by 256 here and cannot be set through the constructor.
    this.atlasWidth  = 256;
    this.atlasHeight = 256;
  }

  @Override
  public final Pixmap createTexture()
  {
    // The source is read for the decoder and is also handed to FrameDecoder.
    TileDecoder decoder = new TileDecoder(this.width, 1, 1, 1,
        this.source.getBuffer());
    return FrameDecoder.decode(this.source, decoder, this.minFilter,
        this.magFilter, this.atlasWidth, this.atlasHeight);
  }
}
