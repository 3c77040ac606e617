/*
 * Measure that reads the preferred height of the style's target widget each time it is asked.
 */
package app.ui;

/**
 * Measure delivering the preferred height of the style's target widget, or 0 without a target.
 */
public final class ColorCache extends ActorBase {
    @Override
    public final float measure(final CornerStyleBuilder style) {
        if (style.target == null) {
            return 0.0F;
        }
        return ((Widget) style.target).getPrefHeight();
    }
}
