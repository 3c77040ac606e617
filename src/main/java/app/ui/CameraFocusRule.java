/*
 * Passes the context camera's near and far values to the render context under the given input id,
 * ignoring key and attributes.
 */
package app.ui;

public final class CameraFocusRule extends GlobalFilter {
   @Override
   public final void set(RenderContext context, int inputId, Renderable key, BitSortedList attributes) {
      CameraController camera = context.camera;
      context.set(inputId, camera.near, camera.far);
   }
}
