package app.ui;

import com.badlogic.gdx.math.Interpolation;

/**
 * Produces a smooth easing in and out, bounded on the range [0, 1] 
 *
 */
public final class EaseInOutCirc extends Interpolation
{
    /**
     * Eases an input between 0 and 1 using an in and out circular curve.
     * @param progress   The percentage of completion between 0 and 1.
     * @return           An eased percentage of completion between 0 and 1.
     */
    @Override
    public final float apply(float progress)
    {
        // The two circular halves meet at 0.5; for example, 0.25 gives (1 - sqrt(0.75)) / 2, about
        // 0.067.
        if (progress <= 0.5f)
        {
            float scaled = progress * 2.0f;
            return (1.0f - (float) Math.sqrt(1.0f - scaled * scaled)) / 2.0f;
        }
        float scaled = (progress - 1.0f) * 2.0f;
        return ((float) Math.sqrt(1.0f - scaled * scaled) + 1.0f) / 2.0f;
    }
}
