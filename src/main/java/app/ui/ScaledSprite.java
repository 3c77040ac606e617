/*
 * Sprite that hands drawing to a Zone and carries four float factors and a size. The first
 * constructor takes red, green, blue and alpha of a ColorValue as offsetX, offsetY, scaleX and
 * scaleY, and the size from the drawer's maximum width and length. withStyle returns a copy whose
 * factors are multiplied, channel by channel, by another style. drawAt draws the full size through
 * drawRegion.
 */
package app.ui;

public final class ScaledSprite implements ViewportSurface, StageProvider
{
   public final ClipShape renderer;
   public final Zone drawer;
   public final PathOptions textureKey;
   public final Margins frameSource;
   public final float offsetX;
   public final float offsetY;
   public final float scaleX;
   public final float scaleY;
   public final int width;
   public final int height;
   public final int layer;
   
   public ScaledSprite(final ClipShape renderer, final RepeatedComposite drawer, final String textureKey, final Margins frameSource, final ColorValue style, final int layer) {
      this.renderer = renderer;
      this.drawer = drawer;
      this.textureKey = PathOptions.of(textureKey);
      this.frameSource = frameSource;
      this.offsetX = style.red();
      this.offsetY = style.green();
      this.scaleX = style.blue();
      this.scaleY = style.alpha();
      this.width = drawer.getMaxWidth();
      this.height = drawer.getMaxLength();
      this.layer = layer;
   }
   
   /**
    * All fields except the four factors are taken over as they are. For example, scaleX 0.5 with a
    * style blue of 2.0 gives 1.0, and each further withStyle call multiplies again.
    */
   public ScaledSprite(final ScaledSprite scaledSprite, final ColorValue style) {
      this.renderer = scaledSprite.renderer;
      this.drawer = scaledSprite.drawer;
      this.textureKey = scaledSprite.textureKey;
      this.frameSource = scaledSprite.frameSource;
      this.offsetX = scaledSprite.offsetX * style.red();
      this.offsetY = scaledSprite.offsetY * style.green();
      this.scaleX = scaledSprite.scaleX * style.blue();
      this.scaleY = scaledSprite.scaleY * style.alpha();
      this.width = scaledSprite.width;
      this.height = scaledSprite.height;
      this.layer = scaledSprite.layer;
   }
   
   @Override
   public final Frame getSurface() {
      return null;
   }
   
   @Override
   public final Margins getStage() {
      return this.frameSource;
   }
   
   @Override
   public final ViewportSurface withStyle(final ColorValue style) {
      return new ScaledSprite(this, style);
   }
   
   @Override
   public final int getWidth() {
      return this.width;
   }
   
   @Override
   public final int getHeight() {
      return this.height;
   }
   
   @Override
   public final void drawAt(final PausableTimer painterContext, final int i, final int j) {
      this.drawRegion(painterContext, i, j, this.width, this.height);
   }
   
   /**
    * Layer choice, traced: with a null context the layer is 0. With layer 2 and a texture key the
    * context does not report as dirty, 2 is used. With a negative layer or a dirty key, the
    * context's age for the key is used.
    */
   @Override
   public final void drawRegion(final Readable context, final int i, final int j, final int k, final int m) {
      // a fixed layer is used when the context does not provide the texture key
      final int layer = (context != null) ? ((this.layer >= 0 && !context.isDirty(this.textureKey)) ? this.layer : context.getAge(this.textureKey)) : 0;
      this.drawer.applyAt(layer, null, i, j, k, m, this, context);
   }
}
