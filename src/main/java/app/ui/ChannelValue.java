/*
 * Reads and writes one 8-bit field of argbValue by shifting and masking. A change reaches setArgb
 * only when the packed value actually differs.
 */
package app.ui;

/**
 * One byte of a colour picker's ARGB value, 0 to 255, at the given bit offset (16 red, 8 green,
 * 0 blue, 24 alpha). Setting it hands the whole new colour to the picker, which runs the
 * listeners.
 */
public final class ChannelValue extends ValueBase implements Levelled {
   public final int shift;
   public final ColorPicker picker;

   public ChannelValue(int shift, ColorPicker picker) {
      this.shift = shift;
      this.picker = picker;
   }

   @Override
   public final int getValue() {
      return this.picker.argbValue >>> this.shift & 0xff;
   }

   @Override
   public final int getMinValue() {
      return 0;
   }

   @Override
   public final int getMaxValue() {
      return 255;
   }

   @Override
   public final void setValue(int value) {
      // Clears the field, then ORs in the low byte of value. With shift 8 and 0xFF336699, a value
      // of 0x10 gives 0xFF331099.
      int argb = this.picker.argbValue & ~(0xff << this.shift) | (value & 0xff) << this.shift;
      if (argb != this.picker.argbValue) {
         this.picker.setArgb(argb);
      }
   }
}
