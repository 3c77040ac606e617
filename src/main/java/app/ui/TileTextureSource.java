/*
 * Decodes one indexed tile of an ItemTable's data with TileDecoder and returns it as an RGBA
 * pixmap coloured through the given palette.
 */
package app.ui;

public final class TileTextureSource extends ImageLoader {

   public final int index;

   public final Rgb555Palette region;

   public final ItemTable layout;

   public TileTextureSource(ItemTable layout, int index, Rgb555Palette region) {
      super();
      this.layout = layout;
      this.index = index;
      this.region = region;
   }

   @Override
   public final Pixmap createTexture() {
      int index = this.index;
      // Width and half the height are each divided by 8, so a 64 by 32 table is passed as 8 and 2.
      int width = this.layout.width / 8;
      ItemTable wallFaceAttribute = this.layout;
      return (new TileDecoder(index, width, wallFaceAttribute.height / 2 / 8, 1, wallFaceAttribute.data.getBuffer())).toRgbaPixmap(this.region);
   }
}
