/*
 * Image loader that decodes a Pixmap from the buffer supplied by source, starting at offset. It
 * passes value as the single entry of a nested one-element int array, together with count and a
 * fixed channel count of 6.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteBufferLoader extends ImageLoader {
   public final BufferSource source;
   public final int offset;
   public final int value;
   public final int count;
   public final int channelCount;

   public ByteBufferLoader(BufferSource source, int offset, int value, int count) {
      this.source = source;
      this.offset = offset;
      this.value = value;
      this.count = count;
      this.channelCount = 6;
   }

   @Override
   public final Pixmap createTexture() {
      ByteBuffer buffer = this.source.getBuffer();
      return ImageDecoder.decode(
         buffer, this.offset, new int[][]{new int[]{this.value}}, this.count, this.channelCount
      );
   }
}
