/*
 * Wraps one texture, fixed at construction, as a model's look.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/** The look of a character model: the texture it is drawn with. */
public class Appearance {
   public final Texture texture;

   public Appearance(Texture texture) {
      this.texture = texture;
   }
}
