/*
 * A Scaling that fits a size inside the target, keeping its aspect ratio, so one side may fall
 * short of the target.
 */
package app.ui;

public final class FitScaling extends Scaling {
    @Override
    public final Vector2 apply(float srcWidth, float srcHeight, float targetWidth, float targetHeight) {
        float scale;
        // The size is scaled to fit inside the target. For a 100x50 source and a 200x200 target,
        // scale is 2, giving 200x100.
        if (targetHeight / targetWidth > srcHeight / srcWidth) {
            // When the ratios are equal the height branch runs, and either branch gives the same
            // scale.
            scale = targetWidth / srcWidth;
        } else {
            scale = targetHeight / srcHeight;
        }
        // The shared idleState is filled and returned, so each call overwrites the previous
        // result.
        Vector2 result = Scaling.idleState;
        result.x = srcWidth * scale;
        result.y = srcHeight * scale;
        return result;
    }
}
