/*
 * Adds no behaviour to Appearance and only passes its texture on.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/** A look laid over a character model's own, for the special case of SlotEquipTask. */
public final class OverlayAppearance extends Appearance {
   public OverlayAppearance(Texture texture) {
      super(texture);
   }
}
