/*
 * Redraws one desktop window after a resize by rebinding its GL state and rendering a frame. run()
 * clears the host's closing flag, refreshes buffer sizes and returns early if the window is not
 * ready. Otherwise it publishes the window's graphics handler, GL handles and input to
 * ClientContext statics, makes the window's context current, then sets the viewport, resizes and
 * renders the view and swaps buffers.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import org.lwjgl.glfw.GLFW;

public final class ContextRefreshTask implements Runnable {

    @Override
    public void run() {
        this.host.closing = false;
        this.host.context.updateBufferSizes();
        DesktopWindow state = this.host.context.app;
        if (!state.ready) {
            return;
        }
        GraphicsHandler owner = state.handler;
        ClientContext.graphics = owner;
        GlBufferOps gl30 = owner.gl30;
        GL20 preferred = gl30;
        // cursor receives the GL 3.0 handle even when it is null, with no fallback unlike gl
        // and gl20.
        ClientContext.gl30 = gl30;
        // Fall back to the basic GL functions when GL 3.0 is not available.
        GL20 fallback;
        if (gl30 != null) {
            fallback = gl30;
        } else {
            fallback = owner.gl;
        }

        ClientContext.gl20 = fallback;
        ClientContext.gl = preferred != null ? preferred : fallback;
        ClientContext.input = state.input;
        // Made current before the viewport call, since GL calls act on the current context.
        GLFW.glfwMakeContextCurrent(state.handle);
        this.host.context.gl.glViewport(0, 0, this.host.context.getWidth(), this.host.context.getHeight());
        this.host.context.app.view.resize(this.host.context.getWidth(), this.host.context.getHeight());
        this.host.context.app.view.render();
        // Swaps the handle passed to the constructor, not state.handle.
        GLFW.glfwSwapBuffers(this.windowHandle);
    }

    public final long windowHandle;
    public final ResizeCallback host;

    public ContextRefreshTask(ResizeCallback host, long windowHandle) {
        this.host = host;
        this.windowHandle = windowHandle;
    }
}
