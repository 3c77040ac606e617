package app.ui;

public final class LightPropertySetter extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int inputId, ParameterKey key, BitSortedList attributes) {
      // Assumes the attributes hold a BreedingContext entry. Its components go to inputId in R, G,
      // B, A order.
      BreedingContext color = (BreedingContext)attributes.findEntry(BreedingContext.KEY);
      context.set(inputId, color.colorR, color.colorG, color.colorB, color.colorA);
   }
}
