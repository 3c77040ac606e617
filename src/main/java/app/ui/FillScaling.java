/*
 * A Scaling that covers the bounds with the larger of the two uniform scales, writing into the
 * shared result vector.
 */
package app.ui;

public final class FillScaling extends Scaling {
   // Scales the size to cover the bounds, keeping its aspect ratio, so one side may overflow.
   @Override
   public final Vector2 apply(float width, float height, float maxWidth, float maxHeight) {
      float scale;
      // For 100x50 into 200x200, 1 is not below 0.5, so the height decides: scale 4 gives 400x200,
      // and the width overflows.
      if (maxHeight / maxWidth < height / width) {
         scale = maxWidth / width;
      } else {
         scale = maxHeight / height;
      }

      Vector2 result = Scaling.idleState;
      result.x = width * scale;
      result.y = height * scale;
      return result;
   }
}
