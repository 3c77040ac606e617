/*
 * A global filter that writes the camera's direction into the render context slot at the given
 * index.
 */
package app.ui;

public final class CameraFocusEffect extends GlobalFilter {
   @Override
   public final void set(RenderContext context, int index, Renderable key, BitSortedList list) {
      context.set(index, context.camera.direction);
   }
}
