/*
 * Easing curve that splits t at 0.5 and runs the base curve on each half rescaled to 0..1. The
 * first half is mirrored into 0..0.5 and the second half is shifted into 0.5..1.
 */
package app.ui;

public final class SmoothStepCurve extends CurveBase {
    public SmoothStepCurve(float[] xs, float[] ys) {
        super(xs, ys);
    }

    public SmoothStepCurve(int size) {
        super(size);
    }

    @Override
    public final float ease(float t) {
        float eased;
        // The first half mirrors t: t = 0.25 gives mirrored 0.5, and the result (1 - eased) / 2
        // puts larger eased values nearer 0.
        if (t <= 0.5F) {
            float mirrored = 1.0F - t * 2.0F;
            float first = this.points[0];
            float half = first / 2.0F;
            if (half + mirrored < first) {
                eased = (half + mirrored) / half - 1.0F;
            } else {
                eased = super.ease(mirrored);
            }

            return (1.0F - eased) / 2.0F;
        } else {
            // In the second half, t = 0.75 gives scaled 0.5, and the result is eased / 2 + 0.5.
            float scaled = t * 2.0F - 1.0F;
            float first = this.points[0];
            float half = first / 2.0F;
            if (half + scaled < first) {
                return ((half + scaled) / half - 1.0F) / 2.0F + 0.5F;
            } else {
                return super.ease(scaled) / 2.0F + 0.5F;
            }
        }
    }
}
