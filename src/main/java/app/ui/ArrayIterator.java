/*
 * Returns the values of a ByteObjectMap one at a time, with the base class moving the position on
 * each call before a value is read.
 */
package app.ui;

import java.util.Iterator;

public final class ArrayIterator extends IteratorBase implements Iterator {
   public final ByteObjectMap source;

   public ArrayIterator(ByteObjectMap source) {
      super(source);
      this.source = source;
   }

   public final Object next() {
      return this.nextElement();
   }

   public final Object nextElement() {
      this.advance();
      // index is the position that advance() has just moved to.
      return this.source.values[index];
   }
}
