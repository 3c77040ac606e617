/*
 * Render filter that finds the ColorTint stored under INTENSITY_ID in the properties and writes
 * its intensity at off.
 */
package app.ui;

public final class IntensityAttribute extends AbstractGlobalFilter {
    @Override
    public final void set(RenderContext context, int off, Renderable key,
                    BitSortedList props) {
        ColorTint color = (ColorTint) props.findEntry(ColorTint.INTENSITY_ID);
        context.set(off, color.intensity);
    }
}
