/*
 * Render filter that writes the camera's near and far values into the given slot of the render
 * context. It ignores the renderable and list arguments.
 */
package app.ui;

public final class PositionSetter extends GlobalFilter {
	@Override
	public final void set(RenderContext ctx, int slot, Renderable key, BitSortedList idx) {
		CameraController cam = ctx.camera;
		ctx.set(slot, cam.near, cam.far);
	}
}
