/*
 * A Scaling that makes the height match maxHeight exactly; 100x50 fitted to a height of 200 gives
 * scale 4 and a size of 400x200.
 */
package app.ui;

public final class FillHeightScaling extends Scaling {
   // Scales the size until its height matches the bounds, keeping its aspect ratio.
   @Override
   public final Vector2 apply(float width, float height, float maxWidth, float maxHeight) {
      float scale = maxHeight / height;
      Vector2 result = Scaling.idleState;
      result.x = width * scale;
      result.y = height * scale;
      return result;
   }
}
