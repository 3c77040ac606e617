/*
 * Mutable holder pairing a font object with its size, initially zero.
 */
package app.ui;

public final class FontHolder {
   public com.badlogic.gdx.graphics.g2d.freetype.vX font;
   public int fontSize = 0;

   public FontHolder() {
   }
}
