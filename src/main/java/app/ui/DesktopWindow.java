/*
 * Creates and runs one GLFW window for the Screen. The constructor sets window hints from
 * DisplaySettings, creates and places the window, makes its GL context current and builds the
 * graphics, input and window callbacks. It then points the global service holders at them and
 * creates and sizes the Screen. The application's loop calls update once per frame and dispose at
 * the end. Tasks posted here run on that thread at the start of the next update.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import java.util.ArrayList;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL;

/**
 * The game's GLFW window: its GL context, graphics, input and callbacks, and the Screen that draws
 * into it. It also sets ClientContext and libGDX's Gdx.gl and Gdx.graphics to its services.
 */
public final class DesktopWindow {
   public final DesktopApplication application;
   public final Screen view;
   public final DisplaySettings displaySettings;
   public final SoundSystem soundSystem;
   public final long handle;
   public final GraphicsHandler handler;
   public final DesktopInput input;
   public final WindowFocusCallback focusCallback;
   public final MaximizeListener maximizeCallback;
   public final WindowHost iconifyCallback;
   public final ArrayList<Runnable> tasks = new ArrayList<>();
   public final ArrayList<Runnable> running = new ArrayList<>();
   /**
    * Set only at the end of construction, once the Screen has been created and sized.
    */
   public boolean ready;
   public volatile boolean focused = true;
   public boolean paused;

   public DesktopWindow(DesktopApplication application, Screen view, DisplaySettings displaySettings) {
      this.application = application;
      this.view = view;
      this.displaySettings = displaySettings;
      this.soundSystem = displaySettings.listener;
      GlfwSupport.ensureInitialized();
      GLFW.glfwDefaultWindowHints();
      // The window is created hidden so that sizing and placing happen before it appears; it is
      // shown only if visible is set.
      GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
      GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, displaySettings.resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
      GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, displaySettings.decorated ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
      GLFW.glfwWindowHint(GLFW.GLFW_RED_BITS, displaySettings.redBits);
      GLFW.glfwWindowHint(GLFW.GLFW_GREEN_BITS, displaySettings.greenBits);
      GLFW.glfwWindowHint(GLFW.GLFW_BLUE_BITS, displaySettings.blueBits);
      GLFW.glfwWindowHint(GLFW.GLFW_ALPHA_BITS, displaySettings.alphaBits);
      // The buffer format's order is colour, depth, stencil, samples (see GraphicsHandler).
      GLFW.glfwWindowHint(GLFW.GLFW_DEPTH_BITS, displaySettings.fsaaSamples);
      GLFW.glfwWindowHint(GLFW.GLFW_STENCIL_BITS, displaySettings.vsyncMode);
      GLFW.glfwWindowHint(GLFW.GLFW_SAMPLES, displaySettings.qualityLevel);
      if (displaySettings.renderMode == RenderMode.GL30) {
         // depthBits and stencilBits hold the GL 3 context's major and minor version.
         GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, displaySettings.depthBits);
         GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, displaySettings.stencilBits);
         // The forward-compatible core profile is requested only in GL30 mode; otherwise GLFW's
         // default context is used.
         GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
         GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
      }
      // The fullscreen flag only opens the window maximized; a monitor mode comes from window,
      // below.
      GLFW.glfwWindowHint(GLFW.GLFW_MAXIMIZED, displaySettings.fullscreen ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
      // A null title becomes the empty string.
      String title = displaySettings.title == null ? "" : displaySettings.title;
      // window is the fullscreen mode; without one the window opens at its size on the desktop.
      VideoModeInfo mode = displaySettings.window;
      // Passing a monitor makes GLFW open a fullscreen window on it at the mode's size; monitor 0
      // opens a normal window.
      this.handle = mode != null
            ? GLFW.glfwCreateWindow(mode.width, mode.height, title, mode.monitor, 0L)
            : GLFW.glfwCreateWindow(displaySettings.width, displaySettings.height, title, 0L, 0L);
      // A zero handle means GLFW could not create the window, and construction stops with an
      // exception.
      if (this.handle == 0L) {
         throw new GameRuntimeException("Couldn't create window");
      }
      // Size limits and placement apply only when the window is not on a monitor.
      if (mode == null) {
         // maxX and maxY are the smallest size, snapX and snapY the largest; -1 leaves it free.
         GLFW.glfwSetWindowSizeLimits(this.handle, displaySettings.maxX, displaySettings.maxY, displaySettings.snapX, displaySettings.snapY);
         // minX and minY place the window; both at -1 centre it on the primary monitor.
         if (displaySettings.minX == -1 && displaySettings.minY == -1) {
            GLFWVidMode desktop = GLFW.glfwGetVideoMode(GLFW.glfwGetPrimaryMonitor());
            // On a 1920 by 1080 desktop, a 1280 by 720 window goes to (320, 180). Math.max keeps a
            // larger window's corner at 0 instead of off screen.
            GLFW.glfwSetWindowPos(this.handle, Math.max(0, (desktop.width() - displaySettings.width) / 2), Math.max(0, (desktop.height() - displaySettings.height) / 2));
         } else {
            GLFW.glfwSetWindowPos(this.handle, displaySettings.minX, displaySettings.minY);
         }
      }
      // The context must be current on this thread before createCapabilities, which loads the GL
      // functions the handler then uses.
      GLFW.glfwMakeContextCurrent(this.handle);
      // With 1, each swap waits for the display's refresh; with 0, buffers swap at once.
      GLFW.glfwSwapInterval(displaySettings.vsync ? 1 : 0);
      GL.createCapabilities();
      this.handler = new GraphicsHandler(this);
      this.input = new DesktopInput(this);
      this.focusCallback = new WindowFocusCallback(this);
      this.maximizeCallback = new MaximizeListener(this);
      this.iconifyCallback = new WindowHost(this);
      GLFW.glfwSetWindowFocusCallback(this.handle, this.focusCallback);
      GLFW.glfwSetWindowMaximizeCallback(this.handle, this.maximizeCallback);
      GLFW.glfwSetWindowIconifyCallback(this.handle, this.iconifyCallback);
      GLFW.glfwSetDropCallback(this.handle, new FileDropCallback(this));
      // Sets the renderer again, as the application already did, then exposes this window's
      // services to code that reads ClientContext or Gdx.
      ClientContext.renderer = application;
      ClientContext.graphics = this.handler;
      ClientContext.input = this.input;
      ClientContext.gl30 = this.handler.gl30;
      ClientContext.gl20 = this.handler.gl;
      ClientContext.gl = this.handler.gl;
      Gdx.gl = this.handler.gl;
      Gdx.gl20 = this.handler.gl;
      Gdx.graphics = new GdxGraphics(this.handler);
      Gdx.app = new GdxApplication(application);
      Gdx.files = new Lwjgl3Files();
      if (displaySettings.visible) {
         GLFW.glfwShowWindow(this.handle);
      }
      // The Screen is created only after every global above is set, then told its size before the
      // first render.
      this.view.create();
      this.view.resize(this.handler.getWidth(), this.handler.getHeight());
      this.ready = true;
   }

   public DisplaySettings getConfig() {
      return this.displaySettings;
   }

   public long getHandle() {
      return this.handle;
   }

   public int getWindowX() {
      // GLFW fills one-element arrays, and the null leaves the other coordinate unread.
      int[] x = new int[1];
      GLFW.glfwGetWindowPos(this.handle, x, null);
      return x[0];
   }

   public int getWindowY() {
      int[] y = new int[1];
      GLFW.glfwGetWindowPos(this.handle, null, y);
      return y[0];
   }

   /**
    * Runs the task on the loop's thread before the next frame of this window.
    */
   public void post(Runnable task) {
      synchronized (this.tasks) {
         this.tasks.add(task);
      }
   }

   public boolean shouldClose() {
      return GLFW.glfwWindowShouldClose(this.handle);
   }

   /**
    * One frame: the posted tasks, then the Screen draws and the buffers swap.
    */
   public void update() {
      // Same hand-off as the application's loop: tasks move out under the lock and run outside it,
      // after the application's own tasks in the same pass.
      synchronized (this.tasks) {
         this.running.addAll(this.tasks);
         this.tasks.clear();
      }
      for (Runnable task : this.running) {
         task.run();
      }
      this.running.clear();
      // Tasks run before this, so the context is made current again before the handler updates and
      // the Screen draws.
      GLFW.glfwMakeContextCurrent(this.handle);
      this.handler.update();
      // Queued scrolls are delivered before render, in the same frame as the rest of the input.
      this.input.eventQueue.drain(this.input.processor);
      this.view.render();
      GLFW.glfwSwapBuffers(this.handle);
      // Flushing after the swap keeps just-pressed keys visible for exactly one render.
      this.input.flush();
   }

   public void dispose() {
      // The Screen is paused and disposed before the handler, while the context still exists.
      this.view.pause();
      this.view.dispose();
      this.handler.dispose();
      // Each set with null returns the callback that was installed, which is freed here; the
      // window itself is destroyed last.
      GLFW.glfwSetWindowFocusCallback(this.handle, null).free();
      GLFW.glfwSetWindowMaximizeCallback(this.handle, null).free();
      GLFW.glfwSetWindowIconifyCallback(this.handle, null).free();
      GLFW.glfwSetDropCallback(this.handle, null).free();
      GLFW.glfwDestroyWindow(this.handle);
   }
}
