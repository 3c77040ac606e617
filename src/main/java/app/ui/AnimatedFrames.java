/*
 * Picks the frame to show at a given time from a fixed frame array, using one of six index rules:
 * clamp, reverse, wrap, reversed wrap, ping-pong or random. Each lookup may swap playMode for a
 * looping or non-looping counterpart, turns time into a slot by dividing by frameDuration, and
 * restores the mode before returning. lastFrame and lastTime carry over between lookups so the
 * random rule keeps one frame per slot.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public abstract class AnimatedFrames {
   public Object[] frames;
   public float frameDuration;
   public int lastFrame;
   public float lastTime;
   /**
    * Default mode 1 is remapped to 3 for looping lookups.
    */
   public int playMode = 1;

   public AnimatedFrames(float frameDuration, Object... frames) {
      this.frameDuration = frameDuration;
      this.setFrames(frames);
   }

   public final Object isBlocked(float time, boolean looping) {
      // switch to the looping or non-looping variant for this lookup; restored before returning
      int savedMode = this.playMode;
      if (looping && (savedMode == 1 || savedMode == 2)) {
         if (savedMode == 1) {
            this.playMode = 3;
         } else {
            this.playMode = 4;
         }
      } else if (!looping && savedMode != 1 && savedMode != 2) {
         if (savedMode == 4) {
            this.playMode = 2;
         } else {
            this.playMode = 3;
         }
      }

      int frameIndex;
      // A single frame skips the index math, where the ping-pong rule would take a modulo of zero.
      if (this.frames.length == 1) {
         frameIndex = 0;
      } else {
         // Example: frameDuration 0.1 and time 0.75 give slot 7. With 4 frames the clamp rule
         // yields 3, wrap yields 3, reversed wrap yields 0, and ping-pong, over a period of 6,
         // yields 1.
         frameIndex = (int)(time / this.frameDuration);
         switch(StateUtil.ordinal(this.playMode)) {
         case 0:
            frameIndex = Math.min(this.frames.length - 1, frameIndex);
            break;
         case 1:
            frameIndex = Math.max(this.frames.length - frameIndex - 1, 0);
            break;
         case 2:
            frameIndex %= this.frames.length;
            break;
         case 3:
            frameIndex = frameIndex % this.frames.length;
            frameIndex = this.frames.length - frameIndex - 1;
            break;
         case 4:
            frameIndex = frameIndex % (this.frames.length * 2 - 2);
            if (frameIndex >= this.frames.length) {
               frameIndex = this.frames.length - 2 - (frameIndex - this.frames.length);
            }
            break;
         case 5:
            // pick a new random frame only when the frame slot changes
            if ((int)(this.lastTime / this.frameDuration) != frameIndex) {
               frameIndex = MathUtils.random(this.frames.length - 1);
            } else {
               frameIndex = this.lastFrame;
            }
         }

         this.lastFrame = frameIndex;
         this.lastTime = time;
      }

      // Out-of-range indexes, such as the negative slot from a negative time under the clamp rule,
      // fall back to frame 0.
      if (frameIndex < 0 || frameIndex >= this.frames.length) {
         frameIndex = 0;
      }

      Object frame = this.frames[frameIndex];
      this.playMode = savedMode;
      return frame;
   }

   public final void setFrames(Object... frames) {
      // Keeps the array reference it is given, so later changes to that array show up in lookups.
      this.frames = frames;
      int length = frames.length;
   }
}
