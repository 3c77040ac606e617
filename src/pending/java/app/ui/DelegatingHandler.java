package app.ui;

/**
 * Processor built with 1 that forwards every dispatch unchanged to delegate.
 */
public final class DelegatingHandler extends Processor {
   public final StepHandler delegate;

   public DelegatingHandler(final StepHandler delegate) {
      super((byte)1);
      this.delegate = delegate;
   }

   @Override
   public final void dispatch(final Unit2 unit, final Entity entity, final Renderer renderer, int x, int y, int width, int height) {
      this.delegate.dispatch(unit, entity, renderer, x, y, width, height);
   }
}
