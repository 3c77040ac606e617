/*
 * Computes the size a box keeps when fitted into a bound; the result lives in a shared vector, so
 * callers must read it before the next call.
 */
package app.ui;

public final class ContainScaling extends Scaling {
   // Scales the size down to fit inside the bounds, keeping its aspect ratio; never scales up.
   @Override
   public final Vector2 apply(float width, float height, float maxWidth, float maxHeight) {
      float scale;
      // Example: 200x100 into 100x100 gives 1 > 0.5, so scale 0.5 and 100x50.
      if (maxHeight / maxWidth > height / width) {
         scale = maxWidth / width;
      } else {
         scale = maxHeight / height;
      }

      if (scale > 1.0F) {
         // Capped: 50x50 into 100x100 would have scale 2 and stays 50x50.
         scale = 1.0F;
      }

      // The shared idleState vector is overwritten on every call.
      Vector2 result = Scaling.idleState;
      result.x = width * scale;
      result.y = height * scale;
      return result;
   }
}
