/*
 * Finds the specular ColorTint among the entries and sets its colour on the render context at the
 * given index.
 */
package app.ui;

/**
 * The shader input of the specular colour; ServiceLocator holds it among the shader setters.
 */
public final class ConfigStore extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList entries) {
      context.set(index, ((ColorTint) entries.findEntry(ColorTint.SPECULAR)).color);
   }
}
