/*
 * Adds a GLFW monitor handle to the width, height, refresh rate and bit depth of VideoMode, so a
 * chosen mode still names its monitor.
 */
package app.ui;

/**
 * A video mode of one GLFW monitor, whose handle it keeps.
 */
public final class VideoModeInfo extends VideoMode {
   public final long monitor;

   public VideoModeInfo(long monitor, int width, int height, int refreshRate, int bitsPerPixel) {
      super(width, height, refreshRate, bitsPerPixel);
      this.monitor = monitor;
   }
}
