/*
 * Converts a hue-saturation-lightness triple to a packed 0xRRGGBB integer, with hue in degrees and
 * the other two values in percent. evaluate scales the inputs to 0..1 and derives high and low
 * channel levels from saturation and lightness. It then asks hueToChannel for each channel at the
 * hue's sector, shifted by a fixed amount per channel.
 */
package app.ui;

public final class HslColorModel extends ParamCurve {
   public HslColorModel() {
      super(new String[]{"Hue", "Saturation", "Lightness"});
   }

   /**
    * Maps a sector in 0..6 to a channel level: ramped below 1, high from 1 to 3, ramped from 3 to
    * 4, and low from 4 upward.
    */
   public static float hueToChannel(float high, float low, float sector) {
      if(sector < 1.0F) {
         return MathUtil.ramp(high, low, sector, low);
      } else if(sector < 3.0F) {
         return high;
      } else {
         return sector < 4.0F?MathUtil.ramp(4.0F, sector, high - low, low):low;
      }
   }

   @Override
   public final float valueAt(int i) {
      // Reports 360 for the hue parameter and 100 for the other two, the same divisors that
      // evaluate uses.
      return i == 0?360.0F:100.0F;
   }

   @Override
   public final int evaluate(float[] hsv) {
      float hue = hsv[0] / 360.0F;
      float saturation = hsv[1] / 100.0F;
      float lightness = hsv[2] / 100.0F;
      float red = lightness;
      float green = lightness;
      float blue = lightness;
      // With zero saturation every channel equals lightness, so 50 percent gives 127 in each
      // channel, which is 0x7F7F7F.
      if(saturation > 0.0F) {
         // hue spread over six sectors; a full turn wraps back to zero
         float sector;
         if(hue < 1.0F) {
            sector = hue * 6.0F;
         } else {
            sector = 0.0F;
         }

         float spread;
         if(lightness > 0.5F) {
            spread = 1.0F - lightness;
         } else {
            spread = lightness;
         }

         // For example, with saturation 1 and lightness 0.5, spread is 0.5, so high is 1.0 and low
         // is 0.0.
         float high = saturation * spread + lightness;
         float low = lightness * 2.0F - high;
         float redSector;
         // Red reads the sector two ahead and blue reads it four ahead, each wrapped back into
         // 0..6.
         if(sector < 4.0F) {
            redSector = sector + 2.0F;
         } else {
            redSector = sector - 4.0F;
         }

         red = hueToChannel(high, low, redSector);
         green = hueToChannel(high, low, sector);
         float blueSector;
         if(sector < 2.0F) {
            blueSector = sector + 4.0F;
         } else {
            blueSector = sector - 2.0F;
         }

         blue = hueToChannel(high, low, blueSector);
      }

      // Each channel is scaled to 0..255, truncated and clamped, then red, green and blue are
      // packed into bits 16, 8 and 0.
      return Math.max(0, Math.min(255, (int)(red * 255.0F))) << 16 | Math.max(0, Math.min(255, (int)(green * 255.0F))) << 8 | Math.max(0, Math.min(255, (int)(blue * 255.0F)));
   }
}
