/*
 * Reads one short from the buffer and discards it, moving the position forward by two bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortSkipReader {
   public ShortSkipReader(ByteBuffer buffer) {
      buffer.getShort();
   }
}
