/*
 * Holds window and rendering options on top of GameOptions, with defaults set in the constructor,
 * and queries GLFW for monitors and their video modes. copy builds a fresh instance, takes the
 * inherited options through copyFrom, then assigns each field declared here. Monitors travel as
 * SizedLabel values whose runtime type must be TimedMessage: getMonitors creates them, and the
 * per-monitor queries cast back and read the GLFW handle from timestamp. Each of the four GLFW
 * queries calls GlfwSupport.ensureInitialized before touching GLFW.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import java.io.PrintStream;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

public final class DisplaySettings extends GameOptions {
   public static PrintStream errorStream;
   public boolean fullscreen2;
   public int maxFrameRate;
   public int cacheSize;
   public int bufferSize;
   public int mipLevel;
   public RenderMode renderMode;
   public int depthBits;
   public int stencilBits;
   public int redBits;
   public int greenBits;
   public int blueBits;
   public int alphaBits;
   public int fsaaSamples;
   public int vsyncMode;
   public int qualityLevel;
   public boolean debugMode;
   public int targetFps;
   public int windowMode;
   public ViewMode backend;
   public boolean logEnabled;
   public PrintStream logStream;

   public DisplaySettings() {
      this.fullscreen2 = false;
      this.maxFrameRate = Integer.MAX_VALUE;
      this.cacheSize = 16;
      this.bufferSize = 512;
      this.mipLevel = 9;
      this.renderMode = RenderMode.GL20;
      this.depthBits = 3;
      this.stencilBits = 2;
      this.redBits = 8;
      this.greenBits = 8;
      this.blueBits = 8;
      this.alphaBits = 8;
      this.fsaaSamples = 16;
      this.vsyncMode = 0;
      this.qualityLevel = 0;
      this.debugMode = false;
      this.targetFps = 60;
      this.windowMode = 0;
      FileType location = FileType.Classpath;
      this.backend = ViewMode.Logical;
      this.logEnabled = false;
      this.logStream = System.err;
   }

   /**
    * Reference fields such as renderMode, backend and logStream end up shared with the source, not
    * duplicated. A field added to this class must also be assigned here, or copies keep the
    * constructor default.
    */
   public static DisplaySettings copy(DisplaySettings from) {
      DisplaySettings to = new DisplaySettings();
      // Inherited options are taken before the fields declared in this class are assigned.
      to.copyFrom(from);
      to.fullscreen2 = from.fullscreen2;
      to.maxFrameRate = from.maxFrameRate;
      to.cacheSize = from.cacheSize;
      to.bufferSize = from.bufferSize;
      to.mipLevel = from.mipLevel;
      to.renderMode = from.renderMode;
      to.depthBits = from.depthBits;
      to.stencilBits = from.stencilBits;
      to.redBits = from.redBits;
      to.greenBits = from.greenBits;
      to.blueBits = from.blueBits;
      to.alphaBits = from.alphaBits;
      to.fsaaSamples = from.fsaaSamples;
      to.vsyncMode = from.vsyncMode;
      to.qualityLevel = from.qualityLevel;
      to.debugMode = from.debugMode;
      to.targetFps = from.targetFps;
      to.windowMode = from.windowMode;
      to.backend = from.backend;
      to.logEnabled = from.logEnabled;
      to.logStream = from.logStream;
      return to;
   }

   // Current video mode of the given monitor
   public static VideoModeInfo getVideoMode(SizedLabel msg) {
      GlfwSupport.ensureInitialized();
      // msg must be a TimedMessage, such as one returned by getMonitors, whose timestamp holds the
      // monitor handle; any other SizedLabel throws ClassCastException here.
      GLFWVidMode mode = GLFW.glfwGetVideoMode(((TimedMessage)msg).timestamp);
      long monitor = ((TimedMessage)msg).timestamp;
      int width = mode.width();
      int height = mode.height();
      int refreshRate = mode.refreshRate();
      int red = mode.redBits();
      int green = mode.greenBits();
      // The depth passed on is the sum of the red, green and blue bits, without alpha; an 8/8/8
      // mode gives 24.
      return new VideoModeInfo(monitor, width, height, refreshRate, red + green + mode.blueBits());
   }

   /**
    * Returns one VideoModeInfo per mode GLFW reports for the primary monitor, in buffer order,
    * each with the same red+green+blue bit sum as getVideoMode.
    */
   public static VideoMode[] getAllVideoModes() {
      GlfwSupport.ensureInitialized();
      GLFWVidMode.Buffer buffer = GLFW.glfwGetVideoModes(GLFW.glfwGetPrimaryMonitor());
      VideoMode[] modes = new VideoMode[buffer.limit()];

      for(int i = 0; i < modes.length; ++i) {
         GLFWVidMode mode = buffer.get(i);
         modes[i] = new VideoModeInfo(
            GLFW.glfwGetPrimaryMonitor(),
            mode.width(),
            mode.height(),
            mode.refreshRate(),
            mode.redBits() + mode.greenBits() + mode.blueBits()
         );
      }

      return modes;
   }

   /**
    * Same as getAllVideoModes but for the monitor carried by msg, which must be a TimedMessage.
    */
   public static VideoMode[] getVideoModes(SizedLabel msg) {
      GlfwSupport.ensureInitialized();
      GLFWVidMode.Buffer buffer = GLFW.glfwGetVideoModes(((TimedMessage)msg).timestamp);
      VideoMode[] modes = new VideoMode[buffer.limit()];

      for(int i = 0; i < modes.length; ++i) {
         GLFWVidMode mode = buffer.get(i);
         modes[i] = new VideoModeInfo(
            ((TimedMessage)msg).timestamp,
            mode.width(),
            mode.height(),
            mode.refreshRate(),
            mode.redBits() + mode.greenBits() + mode.blueBits()
         );
      }

      return modes;
   }

   /**
    * Creates one TimedMessage per connected monitor, holding its GLFW handle, its desktop position
    * and its name; these are the values the per-monitor queries expect back.
    */
   public static SizedLabel[] getMonitors() {
      GlfwSupport.ensureInitialized();
      PointerBuffer monitorIds = GLFW.glfwGetMonitors();
      SizedLabel[] monitors = new SizedLabel[monitorIds.limit()];

      for(int i = 0; i < monitors.length; ++i) {
         long id = monitorIds.get(i);
         // glfwGetMonitorPos writes through buffers instead of returning values, so a pair of
         // one-element buffers is allocated for each monitor and read at index 0.
         IntBuffer x = BufferUtils.createIntBuffer(1);
         IntBuffer y = BufferUtils.createIntBuffer(1);
         GLFW.glfwGetMonitorPos(id, x, y);
         monitors[i] = new TimedMessage(id, x.get(0), y.get(0), GLFW.glfwGetMonitorName(id));
      }

      return monitors;
   }

   /**
    * Only bufferSize takes the argument; cacheSize is set to 16 and mipLevel to 6 on every call,
    * so mipLevel moves off the constructor's 9.
    */
   public final void setCacheSize(int size) {
      this.cacheSize = 16;
      this.bufferSize = size;
      this.mipLevel = 6;
   }

   /**
    * Changing the mode also puts depthBits and stencilBits back to 3 and 2.
    */
   public final void setRenderMode(RenderMode mode) {
      this.renderMode = mode;
      this.depthBits = 3;
      this.stencilBits = 2;
   }

   /**
    * Restores the color bits, fsaaSamples and vsyncMode to the constructor's values and records
    * level; targetFps, windowMode and the other fields are left as they are.
    */
   public final void resetQualityDefaults(int level) {
      this.redBits = 8;
      this.greenBits = 8;
      this.blueBits = 8;
      this.alphaBits = 8;
      this.fsaaSamples = 16;
      this.vsyncMode = 0;
      this.qualityLevel = level;
   }

   public final void setTargetFps(int fps) {
      this.targetFps = fps;
   }

   public final void setWindowMode(int mode) {
      this.windowMode = mode;
   }

   static {
      errorStream = System.err;
   }
}
