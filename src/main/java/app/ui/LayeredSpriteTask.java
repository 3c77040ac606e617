/*
 * Image loader that decodes one sprite frame from a pixel buffer source when its texture is
 * requested. createTexture builds a tile decoder over the source's buffer and passes it, the frame
 * code picked by frameIndex and the flip value to the frame decoder.
 */
package app.ui;

public final class LayeredSpriteTask extends ImageLoader {
  public final BufferSource pixels;
  public final int width;
  public final int[] frames;
  public final int frameIndex;
  public final int flip;

  public LayeredSpriteTask(final BufferSource source, final int width, final int[] frames, final int frameIndex, final int flip) {
    super();
    this.pixels = source;
    this.width = width;
    this.frames = frames;
    this.frameIndex = frameIndex;
    this.flip = flip;
  }

  @Override
  public final Pixmap createTexture() {
    return FrameDecoder.decode(this.pixels, new TileDecoder(this.width, 320, 1, 1, this.pixels.getBuffer()), this.frames[this.frameIndex], this.flip, 240, 256, 1, null);
  }
}
