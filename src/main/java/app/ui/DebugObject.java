/*
 * Debug actor registered under the name DevGameObject. It is active at once and starts animation 0
 * when it has any animations. Its transform follows a given position with a small fixed offset.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class DebugObject extends ActionDef {

   /**
    * One scratch vector shared by every instance, overwritten on each updateTransform call.
    */
   public static final Vector3 OFFSET = new Vector3();


   @Override
   public final void updateTransform(Vector3 position) {
      Matrix4 matrix = this.transform;
      Vector3 offset = OFFSET;
      // A position of (1, 2, 3) becomes the translation (1, 2.15, 2.95).
      matrix.setTranslation(offset.set(position.x, position.y, position.z).add(0.0F, 0.15F, -0.05F));
   }

   public DebugObject(SceneModel mesh, float scale) {
      super(mesh, "DevGameObject", scale, null);
      this.setActive(true);
      if(!this.animations.isEmpty()) {
         this.playAnimation(0, true);
      }

   }
}
