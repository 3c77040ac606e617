/*
 * Returns a node's height, or zero for null; a Measurable node is disposed and also returns zero.
 */
package app.ui;

public final class ActorSpeedFunction extends MeasureBase {
   @Override
   public final float get(TouchNode processor) {
      if (processor instanceof Measurable measurable) {
         measurable.dispose();
         return 0.0F;
      } else {
         return processor != null ? processor.height : 0.0F;
      }
   }
}
