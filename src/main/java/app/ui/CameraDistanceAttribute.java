/*
 * Render filter that writes the camera position plus 1.1881 divided by the squared far distance
 * into the context at off. With far = 100, the fourth value is 1.1881 / 10000 = 0.00011881.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class CameraDistanceAttribute extends GlobalFilter {
    @Override
    public final void set(RenderContext context, int off, Renderable key,
                    BitSortedList props) {
        CameraController cam = context.camera;
        Vector3 pos = cam.position;
        float far = cam.far;
        context.set(off, pos.x, pos.y, pos.z, 1.1881f / (far * far));
    }
}
