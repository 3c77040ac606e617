/*
 * Measures as the value fixed at construction, whatever builder is passed.
 */
package app.ui;

public final class ConstantFloatValue extends GameCaches {
   public float value;

   public ConstantFloatValue(float value) {
      this.value = value;
   }

   @Override
   public final float measure(CornerStyleBuilder builder) {
      return this.value;
   }
}
