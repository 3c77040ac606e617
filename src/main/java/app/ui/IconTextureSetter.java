package app.ui;

/**
 * Binds the texture of the {@code ICON} entry of the given state
 * to the shader input.
 */
public final class IconTextureSetter extends AbstractGlobalFilter {

    @Override
    public void set(
        RenderContext ctx,
        int slot,
        Renderable key,
        BitSortedList state
    ) {
        TextureUnitBinder rm = ctx.context.context;
        StateKey stateKey = ((BreedingContext) state
            .findEntry(BreedingContext.ICON)).descriptor;
        // The state must hold an ICON entry that is a BreedingContext, and the binder must be a
        // ResourceProvider, or the casts fail.
        ctx.set(slot, ((ResourceProvider) rm).bind(stateKey));
    }
}
