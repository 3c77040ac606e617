/*
 * Holds one model texture's Pixmap, whose native memory is freed only by disposing it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

/** The pixels of one texture of a model, as the texture loader built them. */
public final class TextureImage {
   public final Pixmap pixmap;

   public TextureImage(Pixmap pixmap) {
      this.pixmap = pixmap;
   }
}
