/*
 * Holds frame timing state and converts the GLFW clock from seconds to nanoseconds, so 1.5 s gives
 * 1,500,000,000.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

public final class FrameTimer {
    public long lastTime = 0L;
    public boolean paused = false;
    public LongStack pressedA = new LongStack();
    public LongStack pressedB = new LongStack();

    public static long nowNanos() {
        return (long) (GLFW.glfwGetTime() * 1.0E9);
    }
}
