/*
 * Attaches a name to a keyframe animation; every group passes 0.025F to the parent constructor.
 */
package app.ui;

public final class NamedParticleGroup extends AnimatedFrames {
   public String name;

   public NamedParticleGroup(String name, KeyFrame[] frames) {
      super(0.025F, frames);
      this.name = name;
   }
}
