/*
 * Looks up the BreedingContext entry in the sorted list, binds its descriptor through the render
 * context's nested provider, and stores the returned handle in the context under the given type.
 */
package app.ui;

public final class ContextSetter extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int type, Renderable key, BitSortedList list) {
      TextureUnitBinder interp = context.context.context;
      BreedingContext bringup = (BreedingContext)list.findEntry(BreedingContext.KEY);
      StateKey key0 = bringup.descriptor;
      ResourceProvider iface = (ResourceProvider)interp;
      int map = iface.bind(key0);
      context.set(type, map);
   }
}
