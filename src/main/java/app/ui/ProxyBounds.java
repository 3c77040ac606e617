/*
 * Gets each texture by asking the wrapped ImageSource to decode, on every call, with no caching
 * here.
 */
package app.ui;

public final class ProxyBounds extends ImageLoader {
   public final ImageSource source;

   public ProxyBounds(ImageSource source) {
      this.source = source;
   }

   @Override
   public final Pixmap createTexture() {
      return this.source.decode();
   }
}
