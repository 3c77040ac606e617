/*
 * Decodes a list of move entries from a buffer. In handle, it passes the entries and a count to
 * the network session only while the session's stage is 6, 8 or 9, and then sets the stage to 10.
 * Length prefixes are checked against the bytes left, so a bad length fails at once.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class MoveListPacket extends ReadyState {
   public int moveCount;
   public Part[] moves;

   public MoveListPacket(ByteBuffer buffer, GameConnection connection, int phase) {
      super(buffer, connection, phase);
   }

   @Override
   public final void read() {
      // The entry count is checked before the array is allocated, so a corrupt count cannot ask
      // for more entries than there are remaining bytes.
      this.moves = new Part[this.readLength()];
      this.moveCount = this.readVarInt();
      byte[] data = new byte[0];
      String label = "";
      int value = 0;

      for(int i = 0; i < this.moves.length; ++i) {
         byte kind = this.buffer.get();
         String name = this.readString();
         // When id is 34, no data, label or value is read. The entry reuses the previous entry's
         // values, or empty data, an empty label and 0 for the first entry.
         if(this.id != 34) {
            if(this.id == 2) {
               data = this.readBytes(4);
               label = "";
            } else {
               data = this.readBytes(this.readLength());
               label = this.readString();
            }

            value = this.buffer.getInt();
         }

         int firstLevel = this.readVarInt();
         int secondLevel = this.readVarInt();
         boolean flag;
         if(this.readVarInt() == 1) {
            flag = true;
         } else {
            flag = false;
         }

         this.moves[i] = new Part(kind, name, data, label, value, firstLevel, secondLevel, flag);
      }

   }

   private int readLength() {
      int length = this.readVarInt();
      if(length < 0 || length > this.buffer.remaining()) {
         throw new BufferUnderflowException();
      }

      return length;
   }

   @Override
   public final void handle() {
      NetworkSession session = ((GameConnection)this.connection).session;
      int count = this.moveCount;
      Part[] entries = this.moves;
      int stage;
      if((stage = session.stage) == 6 || stage == 8 || stage == 9) {
         session.stage = 10;
         session.offset = count;
         session.parts = entries;
      }

   }
}
