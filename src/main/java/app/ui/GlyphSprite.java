/*
 * Passes the texture rectangle to Frame and adds public fields that the constructor leaves at
 * their defaults, so callers fill them after construction.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * One named region of an atlas page, with the layout values its GlyphSpec gave it.
 */
public final class GlyphSprite extends Frame {
   public int index;
   public String label;
   public float scale;
   public float weight;
   public int padding;
   public int spacing;
   public boolean loop;
   public String[] tags;
   public int[][] points;

   public GlyphSprite(Texture texture, int x, int y, int width, int height) {
      super(texture, x, y, width, height);
   }
}
