/*
 * Abstract base class holding a mutable timestamp given at construction.
 */
package app.ui;

public abstract class TimestampedEntry {
   public long timestamp;

   public TimestampedEntry(long ts) {
      this.timestamp = ts;
   }
}
