/*
 * Outgoing message 74 that writes the mode byte and then the source's code byte, in that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatusPacket extends Message
{
   public byte    mode;
   public TileMap source;

   public StatusPacket(byte mode, TileMap source)
   {
      super(74);
      this.mode = mode;
      this.source = source;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer)
   {
      buffer.put(this.mode);
      // source must be non-null when write runs.
      buffer.put(this.source.code);
   }
}
