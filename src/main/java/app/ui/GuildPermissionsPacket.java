package app.ui;

import java.nio.ByteBuffer;

/**
 * Message 134. The payload is five shorts, 10 bytes, in the order x, y, width, height, scale.
 */
public final class GuildPermissionsPacket extends Message {
   public short x;
   public short y;
   public short width;
   public short height;
   public short scale;

   public GuildPermissionsPacket(short x, short y, short width, short height, short scale) {
      super(134);
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.scale = scale;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putShort(this.x);
      buffer.putShort(this.y);
      buffer.putShort(this.width);
      buffer.putShort(this.height);
      buffer.putShort(this.scale);
   }
}
