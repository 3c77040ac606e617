/*
 * Render filter that writes the camera's combined value into the given context slot; the other
 * arguments are unused.
 */
package app.ui;

public final class ZoomSetter extends GlobalFilter {
	@Override
	public final void set(RenderContext ctx, int slot, Renderable key, BitSortedList idx) {
		ctx.set(slot, ctx.camera.combined);
	}
}
