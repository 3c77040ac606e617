package app.ui;

/**
 * Binds the texture of the {@code RESOURCE} entry of the given state
 * to the shader input.
 */
public final class ResourceTextureSetter extends AbstractGlobalFilter {

    @Override
    public void set(
        RenderContext ctx,
        int slot,
        Renderable key,
        BitSortedList state
    ) {
        TextureUnitBinder rm = ctx.context.context;
        // The state must hold a RESOURCE entry that is a BreedingContext, and the binder must be a
        // ResourceProvider, or the casts fail.
        StateKey stateKey = ((BreedingContext) state
            .findEntry(BreedingContext.RESOURCE)).descriptor;
        ctx.set(slot, ((ResourceProvider) rm).bind(stateKey));
    }
}
