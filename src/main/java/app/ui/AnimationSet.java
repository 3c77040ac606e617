/*
 * Abstract source of sprite frames by index, with per-frame blocking, a state byte and default
 * flag, layer and variant bytes.
 */
package app.ui;

public abstract class AnimationSet {
   public byte defaultFlags = 0;
   public byte layer = 1;
   public byte variant = 1;

   public abstract SpriteFrame getFrame(int frame);

   public abstract boolean isBlocked(int frame);

   public abstract SpriteFrame[] getFrames();

   public abstract byte getState();
}
