/*
 * Adapts the window's GraphicsHandler to libGDX's Graphics interface. Size, frame timing, back
 * buffer and GL20 come from the handler. Window attributes, cursors and monitor physical sizes go
 * straight to GLFW on the window handle. Monitors and video modes from DisplaySettings are wrapped
 * in MonitorHandle and ModeHandle so that later calls can unwrap them. Only GL20 is offered.
 */
package app.ui;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.GL31;
import com.badlogic.gdx.graphics.GL32;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

/**
 * The window's graphics as libGDX's Gdx.graphics, which libGDX's own classes such as Texture ask;
 * each call goes to the window's GraphicsHandler or to GLFW.
 */
public final class GdxGraphics extends AbstractGraphics {
   public final GraphicsHandler graphics;
   public GLVersion glVersion;
   public boolean continuousRendering = true;

   public GdxGraphics(GraphicsHandler graphics) {
      this.graphics = graphics;
   }

   /**
    * The GLFW window handle is read through the handler's app on every call rather than cached, so
    * each GLFW call below targets whatever window the app holds at that moment.
    */
   public long handle() {
      return this.graphics.app.handle;
   }

   /**
    * Only GL 2.0 is exposed: the GL30, GL31 and GL32 queries answer false or null and their
    * setters throw, so callers must check availability before asking.
    */
   @Override public boolean isGL30Available() { return false; }
   @Override public boolean isGL31Available() { return false; }
   @Override public boolean isGL32Available() { return false; }
   @Override public GL20 getGL20() { return this.graphics.gl; }
   @Override public GL30 getGL30() { return null; }
   @Override public GL31 getGL31() { return null; }
   @Override public GL32 getGL32() { return null; }

   @Override
   public void setGL20(GL20 gl) {
      this.graphics.gl = gl;
   }

   @Override public void setGL30(GL30 gl) { throw new UnsupportedOperationException("GL30 is not offered"); }
   @Override public void setGL31(GL31 gl) { throw new UnsupportedOperationException("GL31 is not offered"); }
   @Override public void setGL32(GL32 gl) { throw new UnsupportedOperationException("GL32 is not offered"); }
   @Override public int getWidth() { return this.graphics.getWidth(); }
   @Override public int getHeight() { return this.graphics.getHeight(); }
   @Override public int getBackBufferWidth() { return this.graphics.backBufferWidth; }
   @Override public int getBackBufferHeight() { return this.graphics.backBufferHeight; }
   @Override public int getSafeInsetLeft() { return 0; }
   @Override public int getSafeInsetTop() { return 0; }
   @Override public int getSafeInsetBottom() { return 0; }
   @Override public int getSafeInsetRight() { return 0; }
   @Override public long getFrameId() { return this.graphics.frameId; }
   @Override public float getDeltaTime() { return this.graphics.deltaTime; }

   @Override
   public int getFramesPerSecond() {
      // The rate comes from the last frame's delta, rounded: 0.016 s gives round(62.5) = 63. A
      // zero delta reports 0 instead of dividing by zero.
      return this.graphics.deltaTime > 0 ? Math.round(1 / this.graphics.deltaTime) : 0;
   }

   @Override public GraphicsType getType() { return GraphicsType.LWJGL3; }

   @Override
   public GLVersion getGLVersion() {
      // Built once from the driver's version, vendor and renderer strings and then cached; the
      // first call queries graphics.gl, so it needs a current GL context.
      if (this.glVersion == null) {
         GL20 gl = this.graphics.gl;
         this.glVersion = new GLVersion(ApplicationType.Desktop, gl.glGetString(GL20.GL_VERSION), gl.glGetString(GL20.GL_VENDOR), gl.glGetString(GL20.GL_RENDERER));
      }
      return this.glVersion;
   }

   /**
    * Pixels per inch across the primary monitor, from its video mode and physical size.
    */
   @Override
   public float getPpiX() {
      int[] width = new int[1];
      GLFW.glfwGetMonitorPhysicalSize(GLFW.glfwGetPrimaryMonitor(), width, null);
      GLFWVidMode mode = GLFW.glfwGetVideoMode(GLFW.glfwGetPrimaryMonitor());
      // The physical width is in millimetres and dividing by 25.4 gives inches, so a 1920-pixel
      // mode over 508 mm is 1920 / 20 = 96 ppi. When the reported size is zero or less, 96 is
      // assumed.
      return width[0] <= 0 ? 96 : mode.width() / (width[0] / 25.4F);
   }

   @Override
   public float getPpiY() {
      int[] height = new int[1];
      GLFW.glfwGetMonitorPhysicalSize(GLFW.glfwGetPrimaryMonitor(), null, height);
      GLFWVidMode mode = GLFW.glfwGetVideoMode(GLFW.glfwGetPrimaryMonitor());
      return height[0] <= 0 ? 96 : mode.height() / (height[0] / 25.4F);
   }

   /**
    * Per centimetre is per inch divided by 2.54, so 96 ppi is about 37.8 per cm.
    */
   @Override public float getPpcX() { return getPpiX() / 2.54F; }
   @Override public float getPpcY() { return getPpiY() / 2.54F; }
   @Override public boolean supportsDisplayModeChange() { return true; }

   @Override
   public Monitor getPrimaryMonitor() {
      // The first entry of DisplaySettings.getMonitors() is taken as the primary monitor; an empty
      // array would throw here.
      return toMonitor(DisplaySettings.getMonitors()[0]);
   }

   @Override
   public Monitor getMonitor() {
      return toMonitor(this.graphics.getCurrentMonitor());
   }

   @Override
   public Monitor[] getMonitors() {
      SizedLabel[] monitors = DisplaySettings.getMonitors();
      Monitor[] result = new Monitor[monitors.length];
      for (int i = 0; i < monitors.length; i++) {
         result[i] = toMonitor(monitors[i]);
      }
      return result;
   }

   @Override
   public DisplayMode[] getDisplayModes() {
      return toDisplayModes(this.graphics.getDisplayModes());
   }

   @Override
   public DisplayMode[] getDisplayModes(Monitor monitor) {
      // Accepts only monitors made by toMonitor; any other Monitor fails the cast with
      // ClassCastException.
      return toDisplayModes(DisplaySettings.getVideoModes(((MonitorHandle)monitor).monitor));
   }

   @Override
   public DisplayMode getDisplayMode() {
      return toDisplayMode(DisplaySettings.getVideoMode(this.graphics.getCurrentMonitor()));
   }

   @Override
   public DisplayMode getDisplayMode(Monitor monitor) {
      return toDisplayMode(DisplaySettings.getVideoMode(((MonitorHandle)monitor).monitor));
   }

   @Override
   public boolean setFullscreenMode(DisplayMode displayMode) {
      // The mode must be a ModeHandle from this class. The handler gets the wrapped VideoModeInfo,
      // and true is returned whatever happens.
      this.graphics.setFullscreenMode(((ModeHandle)displayMode).mode);
      return true;
   }

   @Override
   public boolean setWindowedMode(int width, int height) {
      this.graphics.setWindowedMode(width, height);
      return true;
   }

   /**
    * A null title becomes an empty string before it reaches GLFW.
    */
   @Override public void setTitle(String title) { GLFW.glfwSetWindowTitle(handle(), title == null ? "" : title); }
   /**
    * GLFW's attribute means "decorated", so the flag is inverted: undecorated true sets
    * GLFW_DECORATED to false.
    */
   @Override public void setUndecorated(boolean undecorated) { GLFW.glfwSetWindowAttrib(handle(), GLFW.GLFW_DECORATED, undecorated ? GLFW.GLFW_FALSE : GLFW.GLFW_TRUE); }
   @Override public void setResizable(boolean resizable) { GLFW.glfwSetWindowAttrib(handle(), GLFW.GLFW_RESIZABLE, resizable ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE); }

   @Override
   public void setVSync(boolean vsync) {
      this.graphics.app.displaySettings.vsync = vsync;
      // Records the choice in the shared display settings, then sets the swap interval on the
      // current context: 1 waits for one vertical blank per buffer swap, 0 swaps at once.
      GLFW.glfwSwapInterval(vsync ? 1 : 0);
   }

   @Override
   public void setForegroundFPS(int fps) {
      // The fps value is handed to DisplaySettings.setWindowMode unchanged; nothing is applied to
      // GLFW here.
      this.graphics.app.displaySettings.setWindowMode(fps);
   }

   @Override public BufferFormat getBufferFormat() { return this.graphics.bufferFormat; }
   @Override public boolean supportsExtension(String extension) { return GLFW.glfwExtensionSupported(extension); }

   /**
    * The loop draws every frame, so a rendering request has nothing left to ask for.
    */
   @Override public void setContinuousRendering(boolean continuous) { this.continuousRendering = continuous; }
   @Override public boolean isContinuousRendering() { return this.continuousRendering; }
   @Override public void requestRendering() { }
   /**
    * A GLFW window has a monitor only while it is fullscreen, so a nonzero monitor handle means
    * fullscreen.
    */
   @Override public boolean isFullscreen() { return GLFW.glfwGetWindowMonitor(handle()) != 0L; }

   @Override
   public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
      return new WindowCursor(this.graphics.app, pixmap, xHotspot, yHotspot);
   }

   @Override
   public void setCursor(Cursor cursor) {
      // The cursor must be a WindowCursor from newCursor, and its GLFW handle is what gets
      // installed.
      GLFW.glfwSetCursor(handle(), ((WindowCursor)cursor).handle);
   }

   @Override
   public void setSystemCursor(Cursor.SystemCursor systemCursor) {
      int shape;
      switch (systemCursor) {
         case Ibeam: shape = GLFW.GLFW_IBEAM_CURSOR; break;
         case Crosshair: shape = GLFW.GLFW_CROSSHAIR_CURSOR; break;
         case Hand: shape = GLFW.GLFW_HAND_CURSOR; break;
         case HorizontalResize: shape = GLFW.GLFW_HRESIZE_CURSOR; break;
         case VerticalResize: shape = GLFW.GLFW_VRESIZE_CURSOR; break;
         default: shape = GLFW.GLFW_ARROW_CURSOR;
      }
      // A new standard GLFW cursor is created on each call. Arrow, and any system cursor without a
      // case above, map to the arrow shape.
      GLFW.glfwSetCursor(handle(), GLFW.glfwCreateStandardCursor(shape));
   }

   public static Monitor toMonitor(SizedLabel monitor) {
      return new MonitorHandle(monitor);
   }

   public static DisplayMode toDisplayMode(VideoModeInfo mode) {
      return new ModeHandle(mode);
   }

   /**
    * Each entry is cast to VideoModeInfo, so every VideoMode that the handler or DisplaySettings
    * returns must be one.
    */
   public static DisplayMode[] toDisplayModes(VideoMode[] modes) {
      DisplayMode[] result = new DisplayMode[modes.length];
      for (int i = 0; i < modes.length; i++) {
         result[i] = toDisplayMode((VideoModeInfo)modes[i]);
      }
      return result;
   }

   /**
    * A libGDX monitor that keeps the game's monitor, whose width and height are its position.
    */
   public static final class MonitorHandle extends Monitor {
      public final SizedLabel monitor;

      public MonitorHandle(SizedLabel monitor) {
         super(monitor.width, monitor.height, monitor.label);
         this.monitor = monitor;
      }
   }

   /**
    * Keeps the game's VideoModeInfo next to libGDX's copy of its size, refresh rate and bit depth,
    * so a getDisplayModes result can be passed back to setFullscreenMode.
    */
   public static final class ModeHandle extends DisplayMode {
      public final VideoModeInfo mode;

      public ModeHandle(VideoModeInfo mode) {
         super(mode.width, mode.height, mode.refreshRate, mode.bitsPerPixel);
         this.mode = mode;
      }
   }
}
