/*
 * Callback threads append ints under the queue's lock, and drain, on the loop's thread, moves the
 * whole batch into processing under that same lock and then walks it without the lock. Each event
 * is laid out as its type, two time ints, then its values, and only scroll events are read
 * further.
 */
package app.ui;

import com.badlogic.gdx.utils.IntArray;

/**
 * The window's input events as GLFW's callbacks queue them, handed to the processor once a frame
 * on the loop's thread. Each event is its type, its time in two ints, then its values; type 7 is a
 * scroll, its two amounts as float bits.
 */
public final class EventQueue {
   public static final int SCROLLED = 7;
   /** The queue under the name the callbacks write through. */
   public final EventQueue writer = this;
   public final IntArray queue = new IntArray();
   public final IntArray processing = new IntArray();

   public synchronized void writeInt(int value) {
      this.queue.add(value);
   }

   public synchronized void writeTime(long time) {
      // The long time is stored high half first, so the time 0x1_0000_0002 is written as 1, then
      // 2.
      this.queue.add((int)(time >> 32));
      this.queue.add((int)time);
   }

   /**
    * Hands the queued events to the processor in the order they came; with no processor they are
    * dropped.
    */
   public void drain(InputListener processor) {
      synchronized (this) {
         // Moving the batch out and clearing the queue inside the lock lets writers keep appending
         // while the batch is walked.
         this.processing.addAll(this.queue);
         this.queue.clear();
      }
      int[] events = this.processing.items;
      // Every type other than SCROLLED is taken to carry no values, so i steps past only its three
      // header ints; a scroll uses five ints before the next event starts.
      for (int i = 0; i < this.processing.size;) {
         int type = events[i];
         // The type and the two ints of the time.
         i += 3;
         if (type == SCROLLED) {
            float amountX = Float.intBitsToFloat(events[i++]);
            float amountY = Float.intBitsToFloat(events[i++]);
            // Both amounts are read even when there is no processor, so the index stays aligned
            // with the next event.
            if (processor != null) {
               processor.scrolled(amountX, amountY);
            }
         }
      }
      // Clearing after the walk leaves processing empty for the next drain.
      this.processing.clear();
   }
}
