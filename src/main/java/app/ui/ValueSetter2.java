/*
 * Filter that copies the u and v start and size of the entry list's BreedingContext into the
 * render context at the given index.
 */
package app.ui;

public final class ValueSetter2 extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList entries) {
      BreedingContext breeding = (BreedingContext)entries.findEntry(BreedingContext.KEY);
      context.set(index, breeding.uStart, breeding.vStart, breeding.uSize, breeding.vSize);
   }
}
