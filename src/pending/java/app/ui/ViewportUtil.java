package app.ui;

public final class ViewportUtil {
   public static ViewMode mode = ViewMode.Logical;

   /**
    * In Logical mode with the screen and logical sizes differing, maps screen coordinates to
    * logical ones. Example: logical width 1280, screen width 640, x 100 gives 200.
    */
   public static void setViewport(int x, int y, int width, int height) {
      if (mode == ViewMode.Logical && (ClientContext.textures.getScreenWidth() != ClientContext.textures.logicalWidth || ClientContext.textures.getScreenHeight() != ClientContext.textures.logicalHeight)) {
         // Each product is cast to float before dividing, so the ratio keeps its fraction and is
         // truncated only by the final int cast.
         ClientContext.largeFont
            .glViewport(
               (int)((float)(x * ClientContext.textures.logicalWidth) / ClientContext.textures.getScreenWidth()),
               (int)((float)(y * ClientContext.textures.logicalHeight) / ClientContext.textures.getScreenHeight()),
               (int)((float)(width * ClientContext.textures.logicalWidth) / ClientContext.textures.getScreenWidth()),
               (int)((float)(height * ClientContext.textures.logicalHeight) / ClientContext.textures.getScreenHeight())
            );
      } else {
         ClientContext.largeFont.glViewport(x, y, width, height);
      }
   }
}
