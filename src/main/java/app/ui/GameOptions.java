/*
 * Mutable window and launch settings: size, limits, display mode, vsync, platform and arguments,
 * title, background and decoration flags. The constructor sets the defaults: 640x480, visible,
 * enabled, windowed, vsync on, black background, resizable and decorated, with -1 for the min, max
 * and snap values. copyFrom copies another instance field by field, and each setter changes one or
 * two fields. Two static flags for map weather sit alongside the instance settings.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

public class GameOptions
{
    public int minX;
    public int minY;
    public int width;
    public int height;
    public int maxX;
    public int maxY;
    public int snapX;
    public int snapY;
    public boolean visible;
    public boolean enabled;
    public boolean fullscreen;
    public TimedMessage displayMode;
    public boolean vsync;
    public FileType platform;
    public String[] arguments;
    public SoundSystem listener;
    public VideoModeInfo window;
    public String title;
    public Color background;
    public boolean resizable;
    public boolean decorated;
    
    public GameOptions() {
        this.minX = -1;
        this.minY = -1;
        this.width = 640;
        this.height = 480;
        this.maxX = -1;
        this.maxY = -1;
        this.snapX = -1;
        this.snapY = -1;
        this.visible = true;
        this.enabled = true;
        this.fullscreen = false;
        this.vsync = true;
        this.background = Color.BLACK;
        this.resizable = true;
        this.decorated = true;
    }
    
    /**
     * Copies every field. Only the arguments array gets a fresh copy, and every other reference is
     * shared with the source.
     */
    public final void copyFrom(final GameOptions other) {
        this.minX = other.minX;
        this.minY = other.minY;
        this.width = other.width;
        this.height = other.height;
        this.maxX = other.maxX;
        this.maxY = other.maxY;
        this.snapX = other.snapX;
        this.snapY = other.snapY;
        this.visible = other.visible;
        this.enabled = other.enabled;
        this.fullscreen = other.fullscreen;
        this.displayMode = other.displayMode;
        this.vsync = other.vsync;
        this.platform = other.platform;
        final String[] arguments;
        // When the source has no arguments, the current array is kept rather than set to null.
        if ((arguments = other.arguments) != null) {
            this.arguments = Arrays.copyOf(arguments, arguments.length);
        }
        this.listener = other.listener;
        this.window = other.window;
        this.title = other.title;
        this.background = other.background;
        this.resizable = other.resizable;
        this.decorated = other.decorated;
    }
    
    /**
     * Any ints are stored as given, including zero or negative values; there is no range check.
     */
    public final void setSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
    
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void setFullscreen(final boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
    
    public final void enableVsync() {
        this.vsync = true;
    }
    
    public final void setMinSize(final int minX, final int minY) {
        this.minX = minX;
        this.minY = minY;
    }
    
    /**
     * Stores the varargs array itself without copying, unlike copyFrom.
     */
    public final void setPlatform(final FileType platform, final String... arguments) {
        this.platform = platform;
        this.arguments = arguments;
    }
    
    public final void setListener(final SoundSystem listener) {
        this.listener = listener;
    }
    
    public final void setWindow(final VideoMode videoMode) {
        // Throws ClassCastException unless the video mode is a VideoModeInfo.
        this.window = (VideoModeInfo)videoMode;
    }
    
    public final void setTitleDefault() {
        this.title = "PokeMMO";
    }
    
    public final void setDecorated(final boolean decorated) {
        this.decorated = decorated;
    }

    /** Map weather shows even where it would be left out; off unless set. */
    public static boolean forceWeather;
    /** Map weather is left out; off unless set. */
    public static boolean disableWeather;
}
