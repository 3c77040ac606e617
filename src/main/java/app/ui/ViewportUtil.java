package app.ui;

public final class ViewportUtil {
   public static ViewMode mode = ViewMode.Logical;

   /**
    * In Logical mode with the screen and logical sizes differing, maps screen coordinates to
    * logical ones. Example: logical width 1280, screen width 640, x 100 gives 200.
    */
   public static void setViewport(int x, int y, int width, int height) {
      if (mode == ViewMode.Logical && (ClientContext.textures.getWidth() != ClientContext.textures.backBufferWidth || ClientContext.textures.getHeight() != ClientContext.textures.backBufferHeight)) {
         // Each product is cast to float before dividing, so the ratio keeps its fraction and is
         // truncated only by the final int cast.
         ClientContext.gl
            .glViewport(
               (int)((float)(x * ClientContext.textures.backBufferWidth) / ClientContext.textures.getWidth()),
               (int)((float)(y * ClientContext.textures.backBufferHeight) / ClientContext.textures.getHeight()),
               (int)((float)(width * ClientContext.textures.backBufferWidth) / ClientContext.textures.getWidth()),
               (int)((float)(height * ClientContext.textures.backBufferHeight) / ClientContext.textures.getHeight())
            );
      } else {
         ClientContext.gl.glViewport(x, y, width, height);
      }
   }
}
