package app.ui;

import org.lwjgl.glfw.GLFWWindowFocusCallback;

public final class WindowFocusCallback extends GLFWWindowFocusCallback {

    public final WindowState eventSink;

    public WindowFocusCallback(WindowState eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void invoke(long windowHandle, boolean focused) {
        // Only posts a FocusChange for eventSink to deliver; nothing is handled here.
        eventSink.post(new FocusChange(this, focused));
    }
}
