/*
 * Only the first ensureInitialized call does any work; later calls see errorCallback already set
 * and return at once.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

/**
 * Starts GLFW once, printing its errors to DisplaySettings.errorStream.
 */
public final class GlfwSupport {
   public static GLFWErrorCallback errorCallback;

   public static void ensureInitialized() {
      if (errorCallback == null) {
         errorCallback = GLFWErrorCallback.createPrint(DisplaySettings.errorStream);
         // The callback is registered before glfwInit, so errors raised during initialization are
         // printed too.
         GLFW.glfwSetErrorCallback(errorCallback);
         if (!GLFW.glfwInit()) {
            throw new GameRuntimeException("Unable to initialize GLFW");
         }
      }
   }
}
