/*
 * Moves the system cursor through GLFW so that it stays over the widget that key or pad navigation
 * selected.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

/**
 * The mouse pointer of the game's window. Key and pad navigation moves it onto the widget it
 * selects, so that the pointer and the selection stay together.
 */
public final class Pointer {

    /** Puts the pointer on the widget's centre; while no window is open nothing moves. */
    public static void moveTo(Widget widget) {
        DesktopApplication application = ClientContext.renderer;
        if (application != null && application.activeWindow != null) {
            // The centre is computed in doubles, so x 100 and width 41 give 120.5 instead of being
            // rounded down.
            GLFW.glfwSetCursorPos(application.activeWindow.handle, widget.x + widget.width / 2.0, widget.y + widget.height / 2.0);
        }
    }
}
