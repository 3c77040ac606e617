/*
 * Single shared store whose get ignores the id and returns the one blank texture. Every id yields
 * the same object, so anything done to it shows for all ids.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * The character textures by id. Their art is not part of this client, so each one is the blank
 * placeholder texture of StatusIconSet.
 */
public final class AssetStore {
   public static final AssetStore textures = new AssetStore();

   public final Texture get(int id) {
      return StatusIconSet.getInstance().blank;
   }
}
