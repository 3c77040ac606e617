/*
 * Writes a six-byte body for message 30: the entry id as an int, then the count as a short, in
 * that order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server for count of the entry (the offer a confirm dialog buys): its id and the count.
 * The message id is a guess; it takes a free id after the session messages (1 to 28).
 */
public final class EntryRequest extends Message {
   public final int entryId;
   public final short count;

   public EntryRequest(int entryId, short count) {
      super(30);
      this.entryId = entryId;
      this.count = count;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      buffer.putInt(this.entryId);
      buffer.putShort(this.count);
   }
}
