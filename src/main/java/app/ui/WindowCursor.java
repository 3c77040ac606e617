/*
 * Wraps a libGDX Pixmap as a native GLFW cursor. The constructor checks the pixel format, builds a
 * temporary GLFWImage over the pixmap's pixels, creates the cursor and keeps its handle until
 * dispose destroys it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Pixmap;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;

/**
 * A GLFW cursor made from an RGBA8888 pixmap, for one window.
 */
public final class WindowCursor implements Cursor {
   public final DesktopWindow window;
   public final long handle;

   public WindowCursor(DesktopWindow window, Pixmap pixmap, int xHotspot, int yHotspot) {
      this.window = window;
      // The format is checked before any native memory is taken, so a wrong format throws with no
      // image left to free.
      if (pixmap.getFormat() != Pixmap.Format.RGBA8888) {
         throw new GameRuntimeException("Cursor image pixmap is not in RGBA8888 format.");
      }
      GLFWImage image = GLFWImage.malloc();
      image.width(pixmap.getWidth());
      image.height(pixmap.getHeight());
      image.pixels(pixmap.getPixels());
      this.handle = GLFW.glfwCreateCursor(image, xHotspot, yHotspot);
      // The image struct is freed as soon as the cursor exists, because GLFW copies the pixels;
      // the pixmap still owns its buffer.
      image.free();
   }

   @Override
   public void dispose() {
      GLFW.glfwDestroyCursor(this.handle);
   }
}
