/*
 * Binds the render context's camera projection to slot n; the key and list arguments go unused.
 */
package app.ui;

public final class CameraSetter extends GlobalFilter {

    @Override
    public final void set(final RenderContext context, final int n, final Renderable key, final BitSortedList list) {
        context.set(n, context.camera.projection);
    }
}
