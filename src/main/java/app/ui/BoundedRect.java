/*
 * Layout parameters with an inner region. The four-argument constructor makes that region the full
 * w by h at offset 0, 0, while the eight-argument one sets offset and size separately; xCoords and
 * yCoords start null.
 */
package app.ui;

public final class BoundedRect extends LayoutParams {
   public int offsetX = 0;
   public int offsetY = 0;
   public int width;
   public int height;
   public int[] xCoords;
   public int[] yCoords;

   public BoundedRect(int x, int y, int w, int h) {
      super(x, y, w, h);
      this.width = w;
      this.height = h;
   }

   public BoundedRect(int x, int y, int w, int h, int offsetX, int offsetY, int width, int height) {
      super(x, y, w, h);
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.width = width;
      this.height = height;
   }
}
