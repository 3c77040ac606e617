/*
 * Copies the color of the ColorTint entry found under ColorTint.KEY into the render context at the
 * given index.
 */
package app.ui;

public final class IntValueCopier extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList entries) {
      context.set(index, ((ColorTint)entries.findEntry(ColorTint.KEY)).color);
   }
}
