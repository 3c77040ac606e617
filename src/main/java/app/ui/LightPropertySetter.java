package app.ui;

public final class LightPropertySetter extends AbstractGlobalFilter {
   @Override
   public final void set(RenderContext context, int inputId, Renderable key, BitSortedList attributes) {
      // Assumes the attributes hold a ColorTint entry. Its components go to inputId in R, G,
      // B, A order.
      ColorTint color = (ColorTint)attributes.findEntry(ColorTint.COLOR_TYPE);
      context.set(inputId, color.color.r, color.color.g, color.color.b, color.color.a);
   }
}
