/*
 * Holds a frame buffer, a renderer and a texture, and dispose releases whichever of them are
 * non-null; loaded and callback are plain state that dispose does not touch.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Texture;

public final class DisposableAssets implements Disposable {
   public TextureFrameBuffer model;
   public Renderer mesh;
   public Texture texture;
   public boolean loaded = false;
   public MapSection callback = null;

   @Override
   public final void dispose() {
      TextureFrameBuffer model;
      if ((model = this.model) != null) {
         model.dispose();
      }

      Renderer mesh;
      if ((mesh = this.mesh) != null) {
         mesh.dispose();
      }

      Texture texture;
      if ((texture = this.texture) != null) {
         texture.dispose();
      }

   }
}
