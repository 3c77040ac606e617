/*
 * Holds an ordered list of entries that are read back by index as BufferSlice values, along with a
 * second list, a name and a tag.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class EntityList implements Iterable {
   public ArrayList items = new ArrayList();
   public ArrayList extras = new ArrayList();
   public String name;
   public int tag;

   /**
    * The element is cast on read, so an element of another type throws ClassCastException, and an
    * out-of-range index throws.
    */
   public BufferSlice getEntry(int index) {
      return (BufferSlice)this.items.get(index);
   }

   public int size() {
      return this.items.size();
   }

   @Override
   public Iterator iterator() {
      return this.items.iterator();
   }
}
