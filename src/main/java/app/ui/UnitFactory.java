/*
 * Passes the four region values of the BreedingContext entry found among the renderable's entries
 * to the shader input at index.
 */
package app.ui;

/**
 * The shader input of the emissive texture's region (its UV offset and scale); ServiceLocator
 * holds it among the shader setters.
 */
public final class UnitFactory extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList entries) {
      BreedingContext texture = (BreedingContext) entries.findEntry(BreedingContext.RESOURCE);
      // The entry is cast and dereferenced without a check, so it must be present in entries.
      context.set(index, texture.uStart, texture.vStart, texture.uSize, texture.vSize);
   }
}
