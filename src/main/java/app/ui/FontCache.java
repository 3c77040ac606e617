/*
 * Width measure that returns the minWidth of the style's target, cast to Widget, so a non-null
 * target must be a Widget.
 */
package app.ui;

/**
 * Measure delivering the minimum width of the style's target widget, or 0 without a target.
 */
public final class FontCache extends ActorBase {
    @Override
    public final float measure(final CornerStyleBuilder style) {
        if (style.target == null) {
            return 0.0F;
        }
        return ((Widget) style.target).minWidth;
    }
}
