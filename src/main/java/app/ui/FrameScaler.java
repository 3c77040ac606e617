/*
 * Builds an actor from one atlas region: mirrors it on X twice, normalizes, scales, then builds.
 */
package app.ui;

public abstract class FrameScaler {
   public static ActorBuilder buildScaledFrame(Atlas atlas, int rect, int idx, ActorBuilder out, float scale) {
      return out
         .begin(atlas.regionAt(rect, idx))
         .mirrorX()
         .mirrorX()
         .normalize()
         .scale(scale)
         .build();
   }
}
