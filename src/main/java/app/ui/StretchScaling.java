/*
 * A Scaling that ignores the source size and stretches to the target. Example: apply(10, 20, 640,
 * 480) gives (640, 480).
 */
package app.ui;

public final class StretchScaling extends Scaling {
   public StretchScaling() {
   }

   @Override
   public Vector2 apply(float fromX, float fromY, float toX, float toY) {
      // Returns the shared idleState object after overwriting it with the target point, so earlier
      // results change too; the from coordinates are ignored.
      Vector2 point = Scaling.idleState;
      point.x = toX;
      point.y = toY;
      return point;
   }
}
