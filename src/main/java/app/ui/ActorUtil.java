/*
 * Adds a scale stage built from the source, then sets scale.
 */
package app.ui;

public abstract class ActorUtil {
   public static ActorBuilder applyScale(ScaleSource srcScale, ActorBuilder b, float scale) {
      return b.addStage(ScaleHelper.fromSource(srcScale)).withScale(scale);
   }
}
