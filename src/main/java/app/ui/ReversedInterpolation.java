package app.ui;

/**
 * The reverse lookup is mirrored about the centre, e.g. y_ 0.2 gives 1 minus the base at 0.8.
 */
public final class ReversedInterpolation extends CurveBase {

	public ReversedInterpolation(float[] x, float[] y) {
		super(x, y);
	}
	
	public ReversedInterpolation(int size) {
		super(size);
	}
	
	/** Evaluates the base curve at 1 - y_ and flips the result, mirroring the curve. */
	@Override public final float apply(float y_) {
		return 1 - super.apply(1 - y_);
	}
	
}
