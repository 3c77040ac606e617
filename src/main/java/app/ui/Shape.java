/*
 * Reads a scale from four bytes of a buffer. The second short is skipped.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class Shape {
   public float scale;

   public Shape(ByteBuffer buffer) {
      // Fixed point with 12 fraction bits, so 2048 reads as 0.5.
      this.scale = (float)buffer.getShort() / 4096.0F;
      // This short is read only to move the buffer past it.
      buffer.getShort();
   }
}
