/*
 * Interpolation whose halves mirror each other: 0 at a = 0, 1 at a = 1.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

// Elastic in-out easing: a damped sine oscillation around both ends.
public class ElasticEase extends Interpolation {

	public final float base;
	public final float decay;
	public final float amplitude;
	public final float roots;

	public ElasticEase (float base, float decay, int roots, float amplitude) {
		this.base = base;
		this.decay = decay;
		this.amplitude = amplitude;
		// The root count becomes a signed angle, roots·π, negated when odd: roots 3 gives -3π,
		// roots 2 gives 2π.
		this.roots = roots * MathUtils.PI * (roots % 2 == 0 ? 1 : -1);
	}

	@Override
	public float apply(final float a) {
		// Each half maps its side to x in [0,1] and multiplies sin(x·roots) by base^((x−1)·decay),
		// damping the swing toward the end point.
		if (a <= 0.5f) {
			float x = a * 2.0f;
			float y = MathUtils.sin(x * this.roots) * (float) Math.pow(this.base, (x - 1.0f) * this.decay);
			return y * this.amplitude / 2.0f;
		}
		float x = (1.0f - a) * 2.0f;
		float y = MathUtils.sin(x * this.roots) * (float) Math.pow(this.base, (x - 1.0f) * this.decay);
		return 1.0f - y * this.amplitude / 2.0f;
	}

}
