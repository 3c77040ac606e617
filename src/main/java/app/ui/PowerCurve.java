/*
 * Raises the input to the integer exponent. With exponent 2, an input of 0.5 gives 0.25.
 */
package app.ui;

public final class PowerCurve extends CurveFunction {

   public PowerCurve(int exponent) {
      super(exponent);
   }

   @Override
   public final float apply(float value) {
      return (float)Math.pow(value, this.exponent);
   }
}
