/*
 * Forwards each process call, with all seven arguments unchanged, to the DefaultRules instance
 * given at construction; 1 is passed to the Processor base.
 */
package app.ui;

public final class DelegatingHandler extends Processor {
   public final DefaultRules delegate;

   public DelegatingHandler(final DefaultRules delegate) {
      super((byte)1);
      this.delegate = delegate;
   }

   @Override
   public final void process(final Unit2 unit, final Entity entity, final Renderer renderer, int x, int y, int width, int height) {
      this.delegate.onStep(unit, entity, renderer, x, y, width, height);
   }
}
