/*
 * Message that passes the fixed value 51 to its superclass and writes no bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyMessage extends Message {
   public EmptyMessage() {
      super(51);
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
   }
}
