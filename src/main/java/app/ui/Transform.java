/*
 * A resettable holder of a position, a rotation quaternion and a colour vector. set copies them
 * component by component, and reset returns them to the origin, the identity rotation and white.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public final class Transform implements Resettable {
   public final Vector3 position = new Vector3();
   public final Quaternion rotation = new Quaternion();
   public final Vector3 colour = new Vector3(1.0F, 1.0F, 1.0F);

   /**
    * Copies the float components instead of keeping the given objects, so later changes to the
    * arguments do not affect this transform.
    */
   public final Transform set(Vector3 newPosition, Quaternion newRotation, Vector3 newColour) {
      this.position.set(newPosition.x, newPosition.y, newPosition.z);
      this.rotation.set(newRotation.x, newRotation.y, newRotation.z, newRotation.w);
      this.colour.set(newColour.x, newColour.y, newColour.z);
      return this;
   }

   @Override
   public final void reset() {
      this.position.set(0.0F, 0.0F, 0.0F);
      this.rotation.idt();
      this.colour.set(1.0F, 1.0F, 1.0F);
   }

   @Override
   public final String toString() {
      // Produces the position, rotation and colour joined by " - ".
      return this.position.toString() + " - " + this.rotation.toString() + " - " + this.colour.toString();
   }
}
