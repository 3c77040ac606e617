/*
 * Global filter that writes the context camera's direction into slot index and ignores key and
 * list.
 */
package app.ui;

public final class CameraFocusSetter extends GlobalFilter {
    @Override
    public final void set(RenderContext context, int index, Renderable key, BitSortedList list) {
        context.set(index, context.camera.direction);
    }
}
