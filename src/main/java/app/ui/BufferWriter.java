/*
 * Base for outgoing packets whose subclasses write their bytes into a buffer for a chat
 * connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferWriter extends OutgoingPacket {
   public BufferWriter(int size) {
      super(size);
   }

   public abstract void write(ChatConnection connection, ByteBuffer buffer);
}
