/*
 * Integer value with fixed bounds that runs its listeners when it changes.
 */
package app.ui;

public final class RangedIntValue extends ValueBase implements Levelled {
   public int value;
   public int min;
   public int max;

   /**
    * Only min <= max is checked; value is stored as given even when outside the range.
    */
   public RangedIntValue(int min, int max, int value) {
      if (max >= min) {
         this.min = min;
         this.max = max;
         this.value = value;
      } else {
         throw new IllegalArgumentException("maxValue < minValue");
      }
   }

   @Override
   public final int getMaxValue() {
      return this.max;
   }

   @Override
   public final int getMinValue() {
      return this.min;
   }

   @Override
   public final int getValue() {
      return this.value;
   }

   @Override
   public final void setValue(int value) {
      // Setting the current value again does not run the listeners.
      if (this.value != value) {
         this.value = value;
         ArrayUtil.runAll(this.listeners);
      }

   }
}
