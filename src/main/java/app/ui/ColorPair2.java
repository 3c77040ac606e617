/*
 * Holds a font with a normal and a hover color; a null hover color falls back to the normal one,
 * and white is stored as null for both.
 */
package app.ui;

public final class ColorPair2 {
   public final Font area;
   public final ColorValue normalColor;
   public final ColorValue hoverColor;

   public ColorPair2(Font area, ColorValue normalColor, ColorValue hoverColor) {
      if (hoverColor == null) {
         hoverColor = normalColor;
      }

      this.area = area;
      this.normalColor = nullIfWhite(normalColor);
      this.hoverColor = nullIfWhite(hoverColor);
   }

   public static ColorValue nullIfWhite(ColorValue color) {
      if (ColorValue.WHITE.equals(color)) {
         color = null;
      }

      return color;
   }
}
