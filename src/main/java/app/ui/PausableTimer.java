/*
 * Reports an age and a stop flag for three batch states, each mapped to its own slot. isDirty
 * always returns true.
 */
package app.ui;

public final class PausableTimer implements Readable {
   public final long[] accumulatedMillis = new long[3];
   public final boolean[] stopped = new boolean[3];

   @Override
   public final int getAge(PathOptions options) {
      long now = System.currentTimeMillis();
      int index;
      // FIRST maps to slot 0, SECOND to 1 and THIRD to 2. Any other option gets -1.
      if(options == BatchState.FIRST) {
         index = 0;
      } else if(options == BatchState.THIRD) {
         index = 2;
      } else if(options == BatchState.SECOND) {
         index = 1;
      } else {
         index = -1;
      }

      if(index >= 0) {
         // Known options subtract that slot's accumulated offset from the current time. Unknown
         // ones use the raw current time.
         now -= this.accumulatedMillis[index];
      }

      // The long is cut to 32 bits and the sign bit is cleared, so the result is never negative.
      // For example, a value of -5 as an int becomes 2147483643.
      return (int)now & 2147483647;
   }

   @Override
   public final boolean getFlag(PathOptions options) {
      int index;
      if(options == BatchState.FIRST) {
         index = 0;
      } else if(options == BatchState.THIRD) {
         index = 2;
      } else if(options == BatchState.SECOND) {
         index = 1;
      } else {
         index = -1;
      }

      // Unknown options always report false.
      return index >= 0?this.stopped[index]:false;
   }

   @Override
   public final boolean isDirty(PathOptions options) {
      return true;
   }
}
