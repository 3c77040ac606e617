/*
 * Gates repeated actions by wall-clock time: ready() passes at most once per interval and restarts
 * the wait each time it passes.
 */
package app.ui;

/**
 * A cooldown of a fixed number of milliseconds: ready once readyAt has passed, until reset.
 */
public final class ActionTimer {
   public final long interval;
   /**
    * Starts at 0, so the first ready() call passes at once.
    */
   public long readyAt;

   public ActionTimer(long interval) {
      this.interval = interval;
   }

   public final void reset() {
      this.readyAt = System.currentTimeMillis() + this.interval;
   }

   /** True once per interval: a ready timer is reset as it answers. */
   public final boolean ready() {
      if (System.currentTimeMillis() < this.readyAt) {
         return false;
      }
      this.reset();
      return true;
   }
}
