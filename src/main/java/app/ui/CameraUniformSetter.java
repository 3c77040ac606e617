/*
 * Uploads the camera position plus the term 1.1881 / far² to the uniform at index; for example,
 * far 100 gives 0.00011881.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class CameraUniformSetter extends GlobalFilter {
    @Override
    public final void set(RenderContext renderContext, int index, Renderable args, BitSortedList list) {
        CameraController camController = renderContext.camera;
        Vector3 camPos = camController.position;
        float far = camController.far;
        renderContext.set(index, camPos.x, camPos.y, camPos.z, 1.1881f / (far * far));
    }
}
