/*
 * Sets the GL viewport, scaling the rectangle from logical to back-buffer pixels when mode is
 * Logical and the two sizes differ.
 */
package app.ui;

public final class ViewportUtil {
   public static ViewMode mode = ViewMode.Logical;

   public static void setViewport(int x, int y, int width, int height) {
      // For example, with a logical width of 800 and a back buffer 1600 wide, x 100 becomes 200.
      // Each value is truncated after the float division.
      if (mode == ViewMode.Logical && (ClientContext.graphics.getWidth() != ClientContext.graphics.backBufferWidth || ClientContext.graphics.getHeight() != ClientContext.graphics.backBufferHeight)) {
         ClientContext.gl
            .glViewport(
               (int)((float)(x * ClientContext.graphics.backBufferWidth) / ClientContext.graphics.getWidth()),
               (int)((float)(y * ClientContext.graphics.backBufferHeight) / ClientContext.graphics.getHeight()),
               (int)((float)(width * ClientContext.graphics.backBufferWidth) / ClientContext.graphics.getWidth()),
               (int)((float)(height * ClientContext.graphics.backBufferHeight) / ClientContext.graphics.getHeight())
            );
      } else {
         // Used when the sizes match or the mode is not Logical, and passes the values through
         // unchanged.
         ClientContext.gl.glViewport(x, y, width, height);
      }
   }
}
