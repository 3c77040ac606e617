/*
 * Draws one glyph into a new RGBA8888 pixmap. It loads a profile from pack entry 2 and a palette
 * from entry 8, asks the painter for the glyph's size and draw offset, draws the glyph and then
 * releases the painter. The filled pixmap is returned to the caller.
 */
package app.ui;

public final class GlyphRenderer extends ImageLoader {
   
   public final EntityList assets;
   public final FrameLayout painter;
   public final int glyphIndex;
   
   public GlyphRenderer(PackFile assets, FrameLayout painter, int glyphIndex) {
      this.assets = assets;
      this.painter = painter;
      this.glyphIndex = glyphIndex;
   }
   
   @Override
   public final Pixmap createTexture() {
      ProfileKey profile = new ProfileKey(assets.getEntry(2));
      PaletteBank palette = new PaletteBank(assets.getEntry(8), false);
      Vector2 size = new Vector2();
      Vector2 offset = new Vector2();
      // measure fills size and offset in place. The canvas takes size truncated to int, so a width
      // of 20.7 becomes a 20-pixel canvas.
      painter.measure(glyphIndex, size, offset);
      // Glyphs 9 to 13 use a fixed 48x48 canvas centred at 24,24.
      if (glyphIndex >= 9 && glyphIndex <= 13) {
         size.x = 48.0f;
         size.y = 48.0f;
         offset.x = 24.0f;
         offset.y = 24.0f;
      }
      Pixmap pixmap = new Pixmap((int)size.x, (int)size.y, Pixmap.Format.RGBA8888);
      painter.draw(glyphIndex, palette, profile, pixmap, offset, null);
      // release comes only after draw has filled the pixmap. Each createTexture call measures,
      // draws and releases once.
      painter.release();
      return pixmap;
   }
}
