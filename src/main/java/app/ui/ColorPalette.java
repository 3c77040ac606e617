/*
 * Builds, once at class load, a static table from upper-case colour names to the libGDX Color
 * constants of the same names. Keys are the exact upper-case strings listed, so other spellings
 * find nothing.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorPalette {
   /**
    * Values are the library's shared Color objects, not copies, so changing a colour taken from
    * here in place changes it everywhere that constant is used.
    */
   public static final OpenHashMap COLORS;

   static {
      COLORS = new OpenHashMap();
      COLORS.clear();
      COLORS.put("CLEAR", Color.CLEAR);
      COLORS.put("BLACK", Color.BLACK);
      COLORS.put("WHITE", Color.WHITE);
      COLORS.put("LIGHT_GRAY", Color.LIGHT_GRAY);
      COLORS.put("GRAY", Color.GRAY);
      COLORS.put("DARK_GRAY", Color.DARK_GRAY);
      COLORS.put("BLUE", Color.BLUE);
      COLORS.put("NAVY", Color.NAVY);
      COLORS.put("ROYAL", Color.ROYAL);
      COLORS.put("SLATE", Color.SLATE);
      COLORS.put("SKY", Color.SKY);
      COLORS.put("CYAN", Color.CYAN);
      COLORS.put("TEAL", Color.TEAL);
      COLORS.put("GREEN", Color.GREEN);
      COLORS.put("CHARTREUSE", Color.CHARTREUSE);
      COLORS.put("LIME", Color.LIME);
      COLORS.put("FOREST", Color.FOREST);
      COLORS.put("OLIVE", Color.OLIVE);
      COLORS.put("YELLOW", Color.YELLOW);
      COLORS.put("GOLD", Color.GOLD);
      COLORS.put("GOLDENROD", Color.GOLDENROD);
      COLORS.put("ORANGE", Color.ORANGE);
      COLORS.put("BROWN", Color.BROWN);
      COLORS.put("TAN", Color.TAN);
      COLORS.put("FIREBRICK", Color.FIREBRICK);
      COLORS.put("RED", Color.RED);
      COLORS.put("SCARLET", Color.SCARLET);
      COLORS.put("CORAL", Color.CORAL);
      COLORS.put("SALMON", Color.SALMON);
      COLORS.put("PINK", Color.PINK);
      COLORS.put("MAGENTA", Color.MAGENTA);
      COLORS.put("PURPLE", Color.PURPLE);
      COLORS.put("VIOLET", Color.VIOLET);
      COLORS.put("MAROON", Color.MAROON);
   }

   /**
    * Private constructor, so the class is never instantiated and only its static table is used.
    */
   private ColorPalette() {
   }
}
