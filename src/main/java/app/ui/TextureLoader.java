/*
 * Decodes one 16×16 tile, chosen by index, from a buffer source into an RGBA pixmap, using the
 * given pixels as an RGB555 palette.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureLoader extends ImageLoader {
   public final int index;
   public final BufferSource textureSource;
   public final ByteBuffer pixels;

   public TextureLoader(int index, BufferSource source, ByteBuffer pixels) {
      this.textureSource = source;
      this.index = index;
      this.pixels = pixels;
   }

   @Override
   public final Pixmap createTexture() {
      // The buffer is fetched again on each call, so every createTexture decodes anew.
      ByteBuffer data = this.textureSource.getBuffer();
      TileDecoder decoder = new TileDecoder(this.index, 16, 16, 1, data);
      return decoder.toRgbaPixmap(new Rgb555Palette(1, 128, this.pixels));
   }
}
