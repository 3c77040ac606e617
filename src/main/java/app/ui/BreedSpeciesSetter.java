/*
 * Fills the render-context slot at index with what the context's binder returns for the entry
 * list's breeding descriptor.
 */
package app.ui;

public final class BreedSpeciesSetter extends AbstractGlobalFilter {
	@Override
   public final void set( RenderContext renderContext, int index, Renderable key, BitSortedList entries ) {
		TextureUnitBinder holder = renderContext.context.context;
		StateKey span = ((BreedingContext) entries.findEntry(BreedingContext.KEY)).descriptor;
		renderContext.set(index, ((ResourceProvider) holder).bind(span));
	}
}
