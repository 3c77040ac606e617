/*
 * Reads three ints in a row, in the buffer's byte order, and moves the buffer position 12 bytes
 * forward.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileHeader2 {

   public int magic;
   public int count;
   public int flags;


   public FileHeader2(ByteBuffer buffer) {
      this.magic = buffer.getInt();
      this.count = buffer.getInt();
      this.flags = buffer.getInt();
   }
}
