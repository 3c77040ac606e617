/*
 * Reads a key-bindings message: one mode byte, two byte arrays each with its own var-int length,
 * then a var-int count of shorts. handle then queues these as one event on the current world and
 * drops them when no world exists. It relies on read having filled the fields first.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class KeyBindingsTask extends NetworkTask {
   public byte mode;
   public byte[] keys;
   public byte[] values;
   public short[] ids;

   public KeyBindingsTask(CompressedConnection connection, ByteBuffer data) {
      super(connection, data);
   }

   @Override
   public final void read() {
      this.mode = this.buffer.get();
      this.keys = this.readBytes(this.readVarInt());
      this.values = this.readBytes(this.readVarInt());
      this.ids = new short[this.readVarInt()];

      for (int index = 0; index < this.ids.length; index++) {
         // Each id takes two bytes in the buffer's byte order.
         this.ids[index] = this.buffer.getShort();
      }
   }

   @Override
   public final void handle() {
      BattleState world;
      if ((world = GameClient.world) != null) {
         world.queueEvent(new KeyBindingsEvent(this.mode, this.keys, this.values, this.ids));
      }
   }
}
