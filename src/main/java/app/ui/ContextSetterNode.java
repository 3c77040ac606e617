/*
 * Looks up the BreedingContext entry in the chain, binds its descriptor through the context's
 * binder cast to ResourceProvider, and stores the bound result in the given slot.
 */
package app.ui;

public final class ContextSetterNode extends AbstractGlobalFilter {
    @Override
    public final void set(final RenderContext aff, final int slot, final Renderable pd, final BitSortedList chain) {
        final TextureUnitBinder registry = aff.context.context;
        final StateKey eg = ((BreedingContext)chain.findEntry(BreedingContext.KEY)).descriptor;
        aff.set(slot, ((ResourceProvider)registry).bind(eg));
    }
}
