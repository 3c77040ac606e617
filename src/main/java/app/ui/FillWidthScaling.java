/*
 * A Scaling that makes the width match maxWidth exactly; 100x50 fitted to a width of 200 gives
 * scale 2 and a size of 200x100.
 */
package app.ui;

public final class FillWidthScaling extends Scaling {
   // Scales the size until its width matches the bounds, keeping its aspect ratio.
   @Override
   public final Vector2 apply(float width, float height, float maxWidth, float maxHeight) {
      float scale = maxWidth / width;
      Vector2 result = Scaling.idleState;
      result.x = width * scale;
      result.y = height * scale;
      return result;
   }
}
