/*
 * Plain data holder for a byte array, its cursor fields and a tick span.
 */
package app.ui;

public final class ByteStream {

   public long startTick;
   public long endTick;
   public byte[] bytes;
   public int position;
   public int limit;
   public int mark;
   public int capacity;
}
