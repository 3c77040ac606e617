/*
 * A Scaling that returns the shared Scaling.idleState vector, set to the given width and the
 * height of the bounds. Example: (100, 50, 400, 300) gives (100, 300).
 */
package app.ui;

public final class StretchHeightScaling extends Scaling {
   // Keeps the width and takes the height of the bounds.
   @Override
   public final Vector2 apply(float width, float height, float maxWidth, float maxHeight) {
      Vector2 result = Scaling.idleState;
      result.x = width;
      result.y = maxHeight;
      return result;
   }
}
