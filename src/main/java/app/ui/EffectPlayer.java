/*
 * On each set call, finds the halo-type entry among the entries and passes its colour to the
 * context at the given index.
 */
package app.ui;

/**
 * The shader input of the reflection colour; ServiceLocator holds it among the shader setters.
 */
public final class EffectPlayer extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList entries) {
      // The found entry is cast to ColorTint, so whatever is stored under haloType must be one.
      context.set(index, ((ColorTint) entries.findEntry(ColorTint.haloType)).color);
   }
}
