package app.ui;

public final class RateLimiter
{
   public static final RateLimiter INSTANCE = new RateLimiter();
   
   public long lastTime;
   public int count;
   public int fastCount;
   public int slowCount;
   public int interval;
   public long nextTime;
   
   public RateLimiter() {
      lastTime = 0; count = 0;
      fastCount = 0; slowCount = 0;
      interval = 0; nextTime = 0;
   }
   
   /**
    * Before nextTime, count rises at most once per interval and lastTime moves with it. From
    * nextTime on, only fastCount and slowCount are zeroed.
    */
   public final void tick() {
      long t = TimeState.currentTime;
      if (t < nextTime) {
         if (t - lastTime > interval) {
            lastTime = t;
            count++;
         }
      } else {
         fastCount = 0;
         slowCount = 0;
      }
   }

   /** A limiter that lets one action through per interval milliseconds (tryAcquire). */
   public RateLimiter(int interval) {
      this();
      this.interval = interval;
   }

   /** True, and the interval starts again, when interval ms have passed since the last pass. */
   public final synchronized boolean tryAcquire() {
      long now = System.currentTimeMillis();
      if (now - this.lastTime < this.interval) {
         return false;
      }
      this.lastTime = now;
      return true;
   }
}
