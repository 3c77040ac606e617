/*
 * Wraps the GLFW calls the client makes on its desktop window: the swap interval, frame caps,
 * maximize and restore, and saving the window size into ClientSettings. It also reports whether
 * the ANGLE libraries are on the class path, which input devices and layouts exist, and whether a
 * gamepad is plugged in. It restarts the client through GameClient.launcher. displayMode only
 * records the mode it was last set to; saveSettings reads it.
 */
package app.ui;

import com.badlogic.gdx.backends.lwjgl3.angle.ANGLELoader;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The desktop platform under the client (GameClient.platform): its window, the input devices it
 * supports, the themes it offers and the restart of the program.
 */
public final class PlatformHandle {
    public static final Logger LOG = LoggerFactory.getLogger(PlatformHandle.class);
    /** The mode the window was put in last: 0 windowed, 1 fullscreen, 2 borderless. */
    public byte displayMode = ClientSettings.displayMode;

    /** Whether the ANGLE libraries for this system are on the class path, as ANGLELoader loads them. */
    public static boolean isAngleInstalled() {
        // Example: on ARM macOS this looks up /macosxarm64/libEGL.dylib, and any system that is
        // neither Windows nor macOS is checked as linux64.
        String dir = ANGLELoader.isWindows ? "windows64" : ANGLELoader.isMac ? (ANGLELoader.isARM ? "macosxarm64" : "macosx64") : "linux64";
        String ext = ANGLELoader.isWindows ? ".dll" : ANGLELoader.isMac ? ".dylib" : ".so";
        return ANGLELoader.class.getResource("/" + dir + "/libEGL" + ext) != null;
    }

    /** The vsync of the settings; it runs on the render thread. */
    public void applyGraphicsSettings() {
        GLFW.glfwSwapInterval(ClientSettings.vsyncEnabled ? 1 : 0);
    }

    /** The frame caps of the settings, while the window has the focus and while not. */
    public void applyWindowSettings() {
        DisplaySettings config = ClientContext.graphics.app.displaySettings;
        config.windowMode = ClientSettings.maxFps;
        config.targetFps = ClientSettings.maxFpsUnfocused;
    }

    public boolean supports(InputDeviceType type) {
        return type == InputDeviceType.JOYSTICK;
    }

    public String getName(InputDeviceType type) {
        return type.name();
    }

    /** The themes of the interface. */
    public String[] getLayouts() {
        // Returns a new array on every call, so a caller may change it without affecting later
        // results.
        return new String[]{"default", "android"};
    }

    public boolean isGamepadPresent() {
        // Checks every GLFW joystick slot and stops at the first one that GLFW maps as a gamepad.
        for (int joystick = GLFW.GLFW_JOYSTICK_1; joystick <= GLFW.GLFW_JOYSTICK_LAST; joystick++) {
            if (GLFW.glfwJoystickIsGamepad(joystick)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the window's maximized state and, while it is a plain window, its size in the settings. */
    public void saveSettings() {
        long handle = ClientContext.graphics.app.handle;
        ClientSettings.maximized = GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_MAXIMIZED) == 1;
        // The size is kept only for a plain, unmaximized window, so a maximized or fullscreen size
        // never overwrites the saved windowed size.
        if (this.displayMode == 0 && !ClientSettings.maximized) {
            int[] width = new int[1], height = new int[1];
            GLFW.glfwGetWindowSize(handle, width, height);
            ClientSettings.graphicsWidth = width[0];
            ClientSettings.graphicsHeight = height[0];
        }
    }

    /** Maximizes the window, or gives it back its own size (false). */
    public void setWindowed(boolean maximized) {
        if (maximized) {
            GLFW.glfwMaximizeWindow(ClientContext.graphics.app.handle);
        } else {
            GLFW.glfwRestoreWindow(ClientContext.graphics.app.handle);
        }
    }

    public void setDisplayMode(byte displayMode) {
        this.displayMode = displayMode;
    }

    /** Starts the program again and ends this one. */
    public void restart() {
        // Passes exit as true and no arguments, so this process ends once the new one has started;
        // if the new process fails to start, this one keeps running.
        GameClient.launcher.launch(true, new String[0]);
    }
}
