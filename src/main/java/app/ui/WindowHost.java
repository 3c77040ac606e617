/*
 * An iconify callback that records the window's visibility at once and defers the pause or resume
 * to the loop by posting a task.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowIconifyCallback;

/**
 * Hands each iconify or restore of the window to the loop as a PauseToggleTask, which pauses or
 * resumes the window's screen.
 */
public final class WindowHost extends GLFWWindowIconifyCallback {
   public final DesktopWindow gl;

   public WindowHost(DesktopWindow gl) {
      this.gl = gl;
   }

   @Override
   public void invoke(long windowHandle, boolean iconified) {
      // Display.visible changes inside the callback itself, before the posted task runs.
      Display.visible = !iconified;
      this.gl.post(new PauseToggleTask(this, iconified));
   }
}
