/*
 * Holds a ten-slot long array, its capacity, and a 900000 ms (15 minute) timeout.
 */
package app.ui;

public final class LongRingBuffer {

  public final int timeoutMillis = Math.toIntExact(900000L);
  public final int capacity;
  public long[] values;

  public LongRingBuffer() {
    this.capacity = 10;
    this.values = new long[10];
  }
}
