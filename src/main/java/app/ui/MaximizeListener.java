/*
 * Receives GLFW maximize callbacks and, rather than acting on them directly, posts a
 * SetMaximizedTask to the window's loop.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowMaximizeCallback;

/**
 * Hands each maximize or restore of the window to the loop as a SetMaximizedTask.
 */
public final class MaximizeListener extends GLFWWindowMaximizeCallback {
   public final DesktopWindow screen;

   public MaximizeListener(DesktopWindow screen) {
      this.screen = screen;
   }

   @Override
   public void invoke(long windowHandle, boolean maximized) {
      // GLFW passes maximized as true on maximize and false on restore, and the task carries this
      // listener along with that flag.
      this.screen.post(new SetMaximizedTask(this, maximized));
   }
}
