/*
 * Keeps only the integer exponent; subclasses supply apply, which does the easing itself.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * A curve of a whole-number power; PowerCurve applies it as value ^ exponent.
 */
public abstract class CurveFunction extends Interpolation {
   public final int exponent;

   public CurveFunction(int exponent) {
      this.exponent = exponent;
   }
}
