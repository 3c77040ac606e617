/*
 * Abstract pixel target with per-channel sampling by index and pixel writes by position; isOpaque
 * is true unless a subclass overrides it.
 */
package app.ui;

public abstract class Rasterizer {
   public abstract int sampleRed(int index);

   public abstract int sampleGreen(int index);

   public abstract int sampleBlue(int index);

   public abstract void setPixel(int x, int y, int color);

   public boolean isOpaque() {
      return true;
   }
}
