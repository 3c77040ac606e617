/*
 * Shows one entry of the picker's hsb array as an integer level for sliders, while float sets keep
 * full precision.
 */
package app.ui;

/**
 * One channel of a colour picker's model (hue, saturation, lightness), from 0 to the model's
 * valueAt(index). Setting it runs the listeners (the colour areas over the other channels) and
 * recomputes the picker's colour.
 */
public final class ChannelSlider extends ValueBase implements Levelled {
   public final int index;
   public final ColorPicker picker;

   public ChannelSlider(int index, ColorPicker picker) {
      this.index = index;
      this.picker = picker;
   }

   /**
    * Listeners are queued through ValueBase.enqueue and run by setValue on each accepted change.
    */
   public final void addListener(Runnable listener) {
      this.enqueue(listener);
   }

   public final void setValue(float value) {
      // For example, with a maximum of 100, a value of 130 becomes 100 and a value of -5 becomes
      // 0.
      float clamped = Math.max(0.0F, Math.min(this.picker.colorSource.valueAt(this.index), value));
      // An unchanged value returns early, so listeners and the colour refresh run only on a real
      // change.
      if (clamped != this.picker.hsb[this.index]) {
         this.picker.hsb[this.index] = clamped;
         ArrayUtil.runAll(this.listeners);
         this.picker.refreshColor(true);
      }
   }

   @Override
   public final int getValue() {
      // Rounds the stored float, so 49.5 reads as 50.
      return Math.round(this.picker.hsb[this.index]);
   }

   @Override
   public final int getMinValue() {
      return 0;
   }

   @Override
   public final int getMaxValue() {
      return Math.round(this.picker.colorSource.valueAt(this.index));
   }

   @Override
   public final void setValue(int value) {
      this.setValue((float) value);
   }
}
