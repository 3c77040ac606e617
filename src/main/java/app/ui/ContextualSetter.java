/*
 * Looks up the owner's BreedingContext entry and stores, at the given render index, the resource
 * the renderer's binder returns for that entry's descriptor.
 */
package app.ui;

public final class ContextualSetter extends AbstractGlobalFilter
{

    @Override
    public final
    void set(RenderContext renderer, int index, Renderable property, BitSortedList owner)
    {
        TextureUnitBinder manager = renderer.context.context;

        BreedingContext context = ((BreedingContext) owner.findEntry(BreedingContext.CONTEXT_KEY));

        renderer.set(index, ((ResourceProvider)manager).bind(context.descriptor));
    }

}
