/*
 * Immutable key holding a label and three millisecond values, where each shorter constructor
 * chains to the full one with the missing values set to zero.
 */
package app.ui;

public final class CacheKey implements Keyed {
   public final String label;
   public final long timeoutMs;
   public final long delayMs;
   public final long durationMs;

   public CacheKey(String label, long timeoutMs, long delayMs, long durationMs) {
      this.label = label;
      this.timeoutMs = timeoutMs;
      this.delayMs = delayMs;
      this.durationMs = durationMs;
   }

   public CacheKey(String label, long timeoutMs, long delayMs) {
      this(label, timeoutMs, delayMs, 0L);
   }

   /**
    * Sets only the duration: new CacheKey("x", 500) has timeoutMs 0, delayMs 0 and durationMs 500.
    */
   public CacheKey(String label, long durationMs) {
      this(label, 0L, 0L, durationMs);
   }

   public CacheKey(String label) {
      this(label, 0L, 0L);
   }
}
