/*
 * Binds the StateKey held by the list's BreedingContext entry through the context's resource
 * provider and stores the result at the given render slot.
 */
package app.ui;

public final class ContextValueSetter extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext renderContext, int index, Renderable parameter, BitSortedList entries) {
      TextureUnitBinder holder = renderContext.context.context;
      StateKey state = ((BreedingContext)entries.findEntry(BreedingContext.KEY)).descriptor;
      renderContext.set(index, ((ResourceProvider)holder).bind(state));
   }
}
