package app.ui;

import org.lwjgl.glfw.GLFWWindowMaximizeCallback;

/**
 * Hands each maximize or restore of the window to the loop as a SoundToggleTask.
 */
public final class MaximizeListener extends GLFWWindowMaximizeCallback {
   public final WindowState screen;

   public MaximizeListener(WindowState screen) {
      this.screen = screen;
   }

   @Override
   public void invoke(long windowHandle, boolean maximized) {
      this.screen.post(new SoundToggleTask(this, maximized));
   }
}
