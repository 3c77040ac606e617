/*
 * Holds a camera's position, up vector, tint and 2D offset, each paired with a flag that says
 * whether it was given. setLookAt clears everything and copies in the vectors it receives, and a
 * null vector leaves the default with its flag false. setLookAt also clears the offset and
 * hasOffset, so setOffset must be called after it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class CameraState implements Resettable
{
   public final Vector3 position = new Vector3();
   public boolean hasPosition;
   public final Vector3 upVector = new Vector3(0.0F, 1.0F, 0.0F);
   public boolean hasUpVector;
   public final Color tint = new Color(1.0F, 1.0F, 1.0F, 1.0F);
   public boolean dirty;
   public final Vector2 offset = new Vector2();
   public boolean hasOffset;

   @Override
   public final void reset()
   {
      // Only values are restored here; the has-flags and dirty stay as they are, and setLookAt
      // sets them itself.
      this.position.set(0.0F, 0.0F, 0.0F);
      this.upVector.set(0.0F, 1.0F, 0.0F);
      this.tint.set(1.0F, 1.0F, 1.0F, 1.0F);
      this.offset.x = 0.0F;
      this.offset.y = 0.0F;
   }

   public final CameraState setLookAt(Vector3 position, Vector3 upVector)
   {
      this.reset();
      this.hasPosition = position != null;
      if (this.hasPosition)
         this.position.set(position.x, position.y, position.z);

      this.hasUpVector = upVector != null;
      if (this.hasUpVector)
         this.upVector.set(upVector.x, upVector.y, upVector.z);

      this.dirty = false;
      this.hasOffset = false;
      return this;
   }

   public final CameraState setOffset(float offsetX, float offsetY)
   {
      this.offset.x = offsetX;
      this.offset.y = offsetY;
      this.hasOffset = true;
      return this;
   }
}
