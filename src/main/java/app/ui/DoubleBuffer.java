/*
 * Holds two LcPair buffers created up front, plus an index field i starting at 0.
 */
package app.ui;

public final class DoubleBuffer {
   public int i = 0;
   public LcPair[] buffers;

   public DoubleBuffer() {
      this.buffers = new LcPair[2];
      this.buffers[0] = new LcPair();
      this.buffers[1] = new LcPair();
   }
}
