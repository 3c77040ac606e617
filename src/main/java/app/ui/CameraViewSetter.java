/*
 * Sets the given id in the render context to the camera's view matrix, ignoring the renderable and
 * the list.
 */
package app.ui;

public final class CameraViewSetter extends GlobalFilter {

	@Override
	public final void set(RenderContext renderContext, int id, Renderable items, BitSortedList list) {
		// Uses the camera view regardless of the item or list.
		renderContext.set(id, renderContext.camera.view);
	}
}
