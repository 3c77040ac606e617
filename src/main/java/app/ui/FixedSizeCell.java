/*
 * An invisible placeholder surface: it reports the width and height given at construction but
 * draws nothing. getSurface returns null, and withStyle returns the same instance, since there is
 * no look to change.
 */
package app.ui;

public final class FixedSizeCell implements ViewportSurface {
   public final int width;
   public final int height;

   public FixedSizeCell(int width, int height) {
      this.width = width;
      this.height = height;
   }

   @Override
   public final void drawAt(PausableTimer timer, int x, int y) {
   }

   @Override
   public final void drawRegion(Readable source, int x, int y, int w, int h) {
   }

   @Override
   public final Frame getSurface() {
      return null;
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
   public final ViewportSurface withStyle(ColorValue color) {
      return this;
   }
}
