/*
 * Turns a framebuffer resize into a ContextRefreshTask posted to the renderer. Once closing is
 * set, later resize events post nothing while it stays set.
 */
package app.ui;

import org.lwjgl.glfw.GLFWFramebufferSizeCallback;

public final class ResizeCallback extends GLFWFramebufferSizeCallback {
   public final GraphicsHandler context;
   public volatile boolean closing;

   public ResizeCallback(GraphicsHandler context) {
      this.context = context;
   }

   @Override
   public final void invoke(long window, int width, int height) {
      if (!this.closing) {
         this.closing = true;
         ClientContext.renderer.post(new ContextRefreshTask(this, window));
      }

   }
}
