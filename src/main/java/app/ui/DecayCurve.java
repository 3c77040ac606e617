/*
 * Replaces the elastic ease's curve with a sine at the inherited roots frequency, scaled by
 * amplitude and an exponential envelope.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

//Damped response curve.

public final class DecayCurve extends ElasticEase {

  public DecayCurve(float base, float amplitude, int decay, float phase) {
    super(base, amplitude, decay, phase);
  }

  @Override
  public final float apply(float t) {
    if (t >= 0.99) return 1f;
    // The envelope is base^((t - 1) * decay), which is 1 at t = 1. For example, base 2, decay 10
    // and t = 0.5 give 2^-5 = 1/32.
    float envelope = (float) Math.pow(base, (t - 1f) * decay);
    return MathUtils.sin(t * roots) * envelope * amplitude;
  }
}
