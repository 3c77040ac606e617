/*
 * Wraps one libGDX FrameBuffer so it can be freed through dispose or through the static shutdown
 * helper; both paths end in the same buffer dispose.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Disposable;

/**
 * An offscreen target that a map screen draws its chunks into: a frame buffer with depth. Disposing
 * it, or shutting it down when the step that used it finishes, frees the buffer.
 */
public class RenderTarget implements Disposable {
    public final FrameBuffer buffer;

    public RenderTarget(int width, int height) {
        // RGBA8888 colour with a depth attachment (the last argument true); libGDX needs a GL
        // context to build it.
        this.buffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, true);
    }

    @Override
    public void dispose() {
        this.buffer.dispose();
    }

    public static void shutdown(RenderTarget target) {
        target.dispose();
    }
}
