/*
 * Converts packed numbers from short or int form into floats and colors. Fixed-point values are
 * sign-extended and then divided by a power of two. 15-bit colors hold three 5-bit channels, which
 * are scaled from 0–31 up to 0–1 or 0–255.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public abstract class FixedPointUtil {
   /**
    * Index n holds 2^n for n from 1 to 12, so a value can be divided by the index of its fraction
    * bit count.
    */
   public static final float[] powersOfTwo = new float[]{0.0F, 2.0F, 4.0F, 8.0F, 16.0F, 32.0F, 64.0F, 128.0F, 256.0F, 512.0F, 1024.0F, 2048.0F, 4096.0F};

   public static float decodeFixed12(short value) {
      // 3 integer bits, 12 fraction bits and a sign bit make 16 bits, so 0x1000 gives 4096 / 4096
      // = 1.0.
      return decodeFixedPoint(3, 12, value);
   }

   public static float decodeFixedPoint(int integerBits, int fractionBits, short value) {
      int result = value;
      // Sign-extend from the sign bit above the integer and fraction bits.
      if ((value & 1 << integerBits + 1 + fractionBits - 1) != 0) {
         result = value | -1 << integerBits + 1 + fractionBits;
      }

      return (float)result / powersOfTwo[fractionBits];
   }

   public static float fixedToFloat(int value) {
      return (float)value / powersOfTwo[12];
   }

   public static float fixedToFloatShifted(int value) {
      return (float)value / powersOfTwo[12];
   }

   /**
    * Red is in bits 0–4, green in 5–9 and blue in 10–14, so an input of 31 gives opaque pure red.
    */
   public static Color colorFromRgb15(int rgb) {
      return new Color((float)(rgb & 31) / 31.0F, (float)(rgb >> 5 & 31) / 31.0F, (float)(rgb >> 10 & 31) / 31.0F, 1.0F);
   }

   public static int toArgb8888(int rgb) {
      // The result is RGBA packed with red in the top byte and alpha 255 in the low byte, so 31
      // gives 0xFF0000FF.
      return (int)((float)(rgb & 31) / 31.0F * 255.0F) << 24 | (int)((float)(rgb >> 5 & 31) / 31.0F * 255.0F) << 16 | (int)((float)(rgb >> 10 & 31) / 31.0F * 255.0F) << 8 | 255;
   }
}
