/*
 * Turns GLFW window focus callbacks into FocusChange events posted to a DesktopWindow, each
 * carrying this callback and the new focus flag.
 */
package app.ui;

import org.lwjgl.glfw.GLFWWindowFocusCallback;

public final class WindowFocusCallback extends GLFWWindowFocusCallback {

    public final DesktopWindow eventSink;

    public WindowFocusCallback(DesktopWindow eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void invoke(long windowHandle, boolean focused) {
        eventSink.post(new FocusChange(this, focused));
    }
}
