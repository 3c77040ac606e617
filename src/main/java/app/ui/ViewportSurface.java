/*
 * Contract for a drawable surface: its size, drawing at a point or into a region, and a styled
 * variant.
 */
package app.ui;

public interface ViewportSurface {
   int getWidth();

   int getHeight();

   void drawAt(PausableTimer timer, int x, int y);

   void drawRegion(Readable source, int x, int y, int width, int height);

   ViewportSurface withStyle(ColorValue color);

   Frame getSurface();
}
