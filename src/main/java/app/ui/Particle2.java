/*
 * Holds one particle's position, velocity, lifetime in frames, source animation and sprite.
 */
package app.ui;

public final class Particle2 {
   public ModelAnimation source;
   public int lifeFrames;
   public float posX;
   public float posY;
   public float velocityX;
   public float velocityY;
   public AnimationListener sprite;
}
