/*
 * Passes the intensity of the list's color tint entry to the render context for slot i.
 */
package app.ui;

public final class IntAttributeSetter extends AbstractGlobalFilter {
    @Override
    public final void set(RenderContext renderContext, int i, Renderable parameterKey, BitSortedList bitSortedList) {
        renderContext.set(i, ((ColorTint) bitSortedList.findEntry(ColorTint.KEY)).intensity);
    }
}
