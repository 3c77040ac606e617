/*
 * Ignores the key and list arguments and passes context.camera.up to context.set under the given
 * index, so the value comes from the camera current at the time of the call.
 */
package app.ui;

/**
 * The shader input of the camera's up vector; ServiceLocator holds it among the shader setters.
 */
public final class TimerPool extends GlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList list) {
      context.set(index, context.camera.up);
   }
}
