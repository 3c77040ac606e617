/*
 * Binds the uniform id to the render context's camera position.
 */
package app.ui;

public final class CameraPositionSetter extends GlobalFilter {

    @Override
    public final void set(RenderContext c, int id, Renderable key, BitSortedList i) {
        c.set(id, c.camera.position);
    }

}
