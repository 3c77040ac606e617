package app.ui;

/**
 * Copies the {@link GlowEffect} tint into the given uniform.
 */
public final class ValueSetter extends AbstractGlobalFilter {

    @Override
    public void set(RenderContext context, int i, Renderable key, BitSortedList bitSortedList) {
        // The found entry is cast to GlowEffect; any other type throws ClassCastException.
        context.set(i, ((GlowEffect) bitSortedList.findEntry(GlowEffect.GLOW_TYPE)).tint);
    }
}
