/*
 * Supplies a texture by decoding tile data from the buffer source at the given size and converting
 * it to an RGBA pixmap through the palette filter.
 */
package app.ui;

public final class SourceProvider extends ImageLoader {
  public final int width;
  public final int height;
  public final BufferSource source;
  public final Rgb555Palette filter;

  public SourceProvider(int width, int height, BufferSource source, Rgb555Palette filter) {
    this.width = width;
    this.height = height;
    this.source = source;
    this.filter = filter;
  }

  @Override
  public final Pixmap createTexture() {
    return (new TileDecoder(this.width, 2, this.height, 1, this.source.getBuffer())).toRgbaPixmap(this.filter);
  }
}
