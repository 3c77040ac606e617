/*
 * Turns a fling's velocity into new scroll amounts on a FloatState, with each amount clamped
 * between zero and its axis maximum. The enabled axes decide which velocity feeds which amount.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class FlingHandler extends FlingListener
{
   public final FloatState target;

   public FlingHandler(FloatState state)
   {
      this.target = state;
   }

   @Override
   public final boolean applyFlingVelocity(float velocityX, float velocityY)
   {
      // The refresh runs before the horizontal and vertical flags are read below.
      this.target.refresh();

      FloatState state = this.target;
      // When neither axis is enabled, false is returned and nothing changes.
      if (!state.horizontal && !state.vertical)
         return false;

      float vx = velocityX;
      float vy = velocityY;

      // The axes are swapped, unless only one direction is enabled and the other
      // velocity is zero; then both offsets take the remaining velocity.
      if (this.target.horizontal)
      {
         // Example: horizontal only with velocity (5, 0) gives vx = 5 and vy = 5, while (5, 3)
         // gives vx = 3 and vy = 5.
         if (this.target.vertical || vy != 0.0F)
         {
            vx = velocityY;
            vy = velocityX;
         }
         else
         {
            vx = velocityX;
            vy = velocityX;
         }
      }
      else if (this.target.vertical)
      {
         if (vx != 0.0F)
         {
            vx = velocityY;
            vy = velocityX;
         }
         else
         {
            vx = velocityY;
            vy = velocityY;
         }
      }
      else
      {
         vx = velocityY;
         vy = velocityX;
      }

      FloatState scrolled = this.target;
      float scaledMax = this.target.maxX * 0.1F;
      float stepLimit = this.target.tuning.maxStepX;
      float offset = scrolled.amountX;
      float stepBase = this.target.tuning.maxStepX;
      // The step is min(maxStepX, max(0.9 * maxStepX, 0.1 * maxX) / 4). With maxStepX 100 and maxX
      // 2000 that is min(100, 200 / 4) = 50, so vx = 2 adds 100 before clamping to 0..2000.
      scrolled.amountX = MathUtils.clamp(
         offset + vx * Math.min(stepLimit, Math.max(stepBase * 0.9F, scaledMax) / 4.0F),
              0.0F, this.target.maxX
      );

      scrolled = this.target;
      scaledMax = this.target.maxY * 0.1F;
      stepLimit = this.target.tuning.maxStepY;
      offset = scrolled.amountY;
      stepBase = this.target.tuning.maxStepY;
      // The vertical step uses the same formula with maxStepY and maxY.
      scrolled.amountY = MathUtils.clamp(
         offset + vy * Math.min(stepLimit, Math.max(stepBase * 0.9F, scaledMax) / 4.0F),
              0.0F, this.target.maxY
      );

      // The result is true whenever an axis is enabled, even if clamping left both amounts
      // unchanged.
      return true;
   }
}
