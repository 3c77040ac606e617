package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ItemListReader {

   /**
    * Holds OverlayItem objects in file order.
    */
   public ArrayList items = new ArrayList();

   public ItemListReader(short kind, int offset, ChunkHeader header) {
      ByteBuffer buffer;
      (buffer = header.openBuffer()).position(offset - header.capacity);
      int index = 0;

      // the list holds at most 20 ids and ends early at a zero id
      while(index < 20) {
         int id;
         // Each id is a 4-byte int. Reading past the buffer end throws BufferUnderflowException.
         if ((id = buffer.getInt()) == 0) {
            break;
         }

         this.addItem(new OverlayItem(id, header));
         ++index;
      }

   }

   public final ArrayList getItems() {
      return this.items;
   }

   public final void addItem(OverlayItem item) {
      this.items.add(item);
   }
}
