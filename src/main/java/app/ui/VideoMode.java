/*
 * Immutable display mode holding width, height, refresh rate and bits per pixel, with a readable
 * summary.
 */
package app.ui;

public class VideoMode {
  public final int width;
  public final int height;
  public final int refreshRate;
  public final int bitsPerPixel;

  public VideoMode(int width, int height, int refreshRate, int bitsPerPixel) {
    this.width = width;
    this.height = height;
    this.refreshRate = refreshRate;
    this.bitsPerPixel = bitsPerPixel;
  }

  @Override
  public final String toString() {
    // A 800x600, 32-bit, 60 Hz mode yields "800x600, bpp: 32, hz: 60", with bpp printed before hz.
    return this.width + "x" + this.height + ", bpp: " + this.bitsPerPixel + ", hz: " + this.refreshRate;
  }
}
