/*
 * Wraps a GLFW window's GL context for the rest of the client. The constructor picks the GL
 * interface from the configured render mode, caches the framebuffer and window sizes, and
 * registers ResizeCallback with GLFW. The cached sizes feed getWidth and getHeight, and
 * updateBufferSizes reads them again after every mode change. setFullscreenMode and
 * setWindowedMode share the saved fields: the first records the windowed position, size and video
 * mode, and the second restores them. The posBuffer and workBuffer fields are scratch space that
 * every one of these calls overwrites.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Graphics.BufferFormat;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.backends.lwjgl3.angle.Lwjgl3GLES20;

import java.io.PrintStream;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL32;

/**
 * Graphics implementation backed by a GLFW window and its GL context.
 */
public final class GraphicsHandler extends AbstractHandler implements Disposable {

	/**
	 * The window this handler draws into; its handle is passed to every GLFW call here.
	 */
	public final DesktopWindow app;
	/**
	 * Set once in the constructor and never null after the constructor returns.
	 */
	public GL20 gl;
	/**
	 * The same object as gl in GL30 render mode, null otherwise.
	 */
	public GlBufferOps gl30;

	/**
	 * Framebuffer size in pixels. The fields are volatile, so a read from another thread sees the
	 * latest value written by updateBufferSizes.
	 */
	public volatile int backBufferWidth;
	public volatile int backBufferHeight;
	/**
	 * Window size in screen coordinates, which getWidth and getHeight report outside Pixels mode.
	 */
	public volatile int windowWidth;
	public volatile int windowHeight;
	public volatile boolean running = true;
	public long windowHandle = -1;
	public float density;
	/**
	 * Nanosecond timestamp of the last update call. A value of 0 means no call yet, which makes
	 * the first deltaTime 0.
	 */
	public long timerStart = 0;

	public final DesktopWindow getApp() {
		return app;
	}

	public int lastFlags;
	public int pendingFlags;

	/**
	 * Created with the handler, handed to GLFW in the constructor and freed by dispose.
	 */
	public ResizeCallback resizeCallback = new ResizeCallback(this);
	/**
	 * Windowed position and size recorded on the way into fullscreen. setWindowedMode restores the
	 * position when the requested size matches these.
	 */
	public int savedX;
	public int savedY;
	public int savedWidth;
	public int savedHeight;
	/**
	 * Video mode of the monitor at the moment windowed mode was left. It stays null until then,
	 * and setWindowedMode fills it in if the window started fullscreen.
	 */
	public VideoModeInfo windowedMode = null;

	/**
	 * One-int direct buffers, which GLFW's out-parameters need. updateBufferSizes,
	 * getCurrentMonitor and both mode setters reuse them.
	 */
	public IntBuffer posBufferX = BufferUtils.createIntBuffer(1);
	public IntBuffer posBufferY = BufferUtils.createIntBuffer(1);

	/**
	 * Creates a new {@link GraphicsHandler} that will try to get a GL20 and a GL30 function
	 * interface.
	 */
	public GraphicsHandler(DesktopWindow app) {
		this.app = app;
		// In GL30 mode one backend object serves as both the GL20 and GL30 interface. Otherwise
		// gl30 stays null, and getGL30 returns that null.
		if (app.getConfig().renderMode == RenderMode.GL30) {
			// GlFramebufferBackend implements both interfaces, so one instance serves both fields.
			GlFramebufferBackend bridge = new GlFramebufferBackend();
			this.gl = bridge;
			this.gl30 = bridge;
		} else {
			try {
				// Any failure while creating the GLES20 backend, reflective or not, is rethrown as
				// GameRuntimeException, so construction never finishes with gl unset.
				this.gl = app.getConfig().renderMode == RenderMode.GL20
					? new GlCoreBackend()
					: (GL20) Lwjgl3GLES20.class.newInstance();
			} catch (Throwable t) {
				throw new GameRuntimeException("Couldn't instantiate GLES20.", t);
			}
			gl30 = null;
		}

		// Needs gl assigned above. Sizes are read here so the getters hold real values before the
		// first framebuffer resize callback.
		updateBufferSizes();

		// Reads version strings through gl, so this call must come after gl is assigned.
		enableSeamlessCubeMap();

		GLFW.glfwSetFramebufferSizeCallback(app.getHandle(), resizeCallback);
	}

	/**
	 * Enables seamless cube maps for OpenGL desktop
	 */
	public final void enableSeamlessCubeMap() {
		// GL_VERSION, GL_VENDOR, GL_RENDERER
		final String versionString = gl.glGetString(GL20.GL_VERSION);
		final String vendorString = gl.glGetString(GL20.GL_VENDOR);
		final String rendererString = gl.glGetString(GL20.GL_RENDERER);
		// GlVersionInfo supplies the majorVersion and minorVersion that the next line compares.
		GlVersionInfo glVersion = new GlVersionInfo(Platform.Desktop, versionString, vendorString, rendererString);
		// Version 3.2 or later counts; 3.1 does not, while 4.0 does.
		final boolean is30 = glVersion.majorVersion > 3 || (glVersion.majorVersion == 3 && glVersion.minorVersion >= 2);

		// Below 3.2, seamless cube maps are enabled only when GLFW reports the extension.
		boolean enableSeamless = is30 || GLFW.glfwExtensionSupported("GL_ARB_seamless_cube_map");

		if (enableSeamless) {
			// GL_TEXTURE_CUBE_MAP_SEAMLESS
			gl.glEnable(GL32.GL_TEXTURE_CUBE_MAP_SEAMLESS);
		}
	}

	/**
	 * Reads the framebuffer and window size from GLFW again and rebuilds bufferFormat from
	 * app.displaySettings. The constructor and both mode setters call it after any change that can
	 * alter these values.
	 */
	public final void updateBufferSizes() {
		// The position buffers are reused as scratch. The framebuffer size comes first, then the
		// window size, and the two can differ on high-density displays.
		GLFW.glfwGetFramebufferSize(app.handle, posBufferX, posBufferY);
		backBufferWidth = posBufferX.get(0);
		backBufferHeight = posBufferY.get(0);

		GLFW.glfwGetWindowSize(app.handle, posBufferX, posBufferY);
		windowWidth = posBufferX.get(0);
		windowHeight = posBufferY.get(0);

		DisplaySettings cfg = app.displaySettings;
		// Color depths, samples, vsync and quality are copied from the display settings, so a
		// changed setting shows up here only after the next call.
		bufferFormat = new BufferFormat(cfg.redBits, cfg.greenBits, cfg.blueBits, cfg.alphaBits,
				cfg.fsaaSamples, cfg.vsyncMode, cfg.qualityLevel, false);
	}

	/** @return the GL20 function interface. */
	public final GL20 getGL20() {
		return gl;
	}

	/** @return the GL30 function interface, or null when it is not available. */
	public final GlBufferOps getGL30() {
		return gl30;
	}

	public final int getWidth() {
		// Pixels mode reports framebuffer pixels; any other mode reports window size.
		return app.displaySettings.backend == ViewMode.Pixels ? backBufferWidth : windowWidth;
	}

	/**
	 * Chooses between framebuffer height and window height the same way getWidth does.
	 */
	public final int getHeight() {
		return app.displaySettings.backend == ViewMode.Pixels ? backBufferHeight : windowHeight;
	}

	public final float getDensity() {
		return density;
	}

	/**
	 * Builds one entry per connected monitor from its GLFW position and name. It then returns the
	 * monitor whose video-mode rectangle overlaps the window the most.
	 */
	public final SizedLabel getCurrentMonitor() {
		PointerBuffer monitors = GLFW.glfwGetMonitors();
		// result[0] is the fallback answer, so at least one monitor must be reported.
		SizedLabel[] result = new SizedLabel[monitors.limit()];
		for (int i = 0; i < monitors.limit(); i++) {
			long monitor = monitors.get(i);
			PrintStream errorStream = DisplaySettings.errorStream;

			// Fresh buffers for each monitor, which leaves posBufferX and posBufferY free for the
			// window reads below.
			IntBuffer posX = BufferUtils.createIntBuffer(1);
			IntBuffer posY = BufferUtils.createIntBuffer(1);
			GLFW.glfwGetMonitorPos(monitor, posX, posY);
			int displayX = posX.get(0);
			int displayY = posY.get(0);
			String name = GLFW.glfwGetMonitorName(monitor);
			result[i] = new TimedMessage(monitor, displayX, displayY, name);
		}

		// Pick the monitor that holds the largest part of the window.
		SizedLabel bestMonitor = result[0];
		// Starting at 0 means a window that overlaps no monitor keeps result[0].
		int overlap, bestOverlap = 0;

		// Window position and size are read once, outside the loop, and compared against every
		// monitor.
		GLFW.glfwGetWindowPos(app.handle, posBufferX, posBufferY);
		int windowX = posBufferX.get(0);
		int windowY = posBufferY.get(0);
		GLFW.glfwGetWindowSize(app.handle, posBufferX, posBufferY);
		int windowWidth = posBufferX.get(0);
		int windowHeight = posBufferY.get(0);

		for (int i = 0, n = result.length; i < n; i++) {
			SizedLabel monitor = result[i];
			VideoMode mode = DisplaySettings.getVideoMode(monitor);
			// Overlap area is the clamped horizontal intersection times the vertical one, with
			// monitor.width/height used as the monitor's origin. E.g. a window at x 1800, 400
			// wide, on a monitor from 0 with mode width 1920 gives min(2200,1920)-1800 = 120
			// columns; with 300 rows that is 36000.
			overlap = Math.max(0, Math.min(windowX + windowWidth, monitor.width + mode.width) - Math.max(windowX, monitor.width))
					* Math.max(0, Math.min(windowY + windowHeight, monitor.height + mode.height) - Math.max(windowY, monitor.height));
			// The comparison is strict, so a later monitor with the same overlap never replaces an
			// earlier one.
			if (bestOverlap < overlap) {
				bestOverlap = overlap;
				bestMonitor = monitor;
			}
		}

		return bestMonitor;
	}

	/**
	 * Video modes of the monitor holding most of the window, as getCurrentMonitor chooses it.
	 */
	public final VideoMode[] getDisplayModes() {
		return DisplaySettings.getVideoModes(getCurrentMonitor());
	}

	@Override
	public final void dispose() {
		// Releases the native framebuffer callback registered in the constructor.
		resizeCallback.free();
	}

	/**
	 * Switches to the given mode, which must be a VideoModeInfo or the cast throws
	 * ClassCastException. Coming from a window, it first records where the window was. A window
	 * that is already fullscreen is either resized or moved to the new monitor.
	 */
	public final void setFullscreenMode(VideoMode displayMode) {
		// Pending events are flushed before the window mode changes.
		app.input.flush();

		VideoModeInfo mode = (VideoModeInfo) displayMode;

		// A nonzero window monitor means the window is already fullscreen.
		boolean isFullscreen = GLFW.glfwGetWindowMonitor(app.handle) != 0;
		if (isFullscreen) {
			// Compared by monitor and refresh rate only; the width and height are applied in
			// either branch.
			VideoModeInfo currentMode = DisplaySettings.getVideoMode(getCurrentMonitor());
			// On the same monitor at the same refresh rate only the size changes; anything else
			// rebinds the monitor.
			if (currentMode.monitor == mode.monitor && currentMode.refreshRate == mode.refreshRate) {
				// Same monitor and refresh rate: just change resolution
				GLFW.glfwSetWindowSize(app.handle, mode.width, mode.height);
			} else {
				// Changing monitor or refresh rate
				GLFW.glfwSetWindowMonitor(app.handle, mode.monitor, 0, 0, mode.width, mode.height, mode.refreshRate);
			}
		} else {
			// Leaving windowed mode: position, size and video mode are saved so setWindowedMode
			// can restore them.
			savedX = app.getWindowX();
			savedY = app.getWindowY();
			savedWidth = windowWidth;
			savedHeight = windowHeight;
			windowedMode = DisplaySettings.getVideoMode(getCurrentMonitor());
			GLFW.glfwSetWindowMonitor(app.handle, mode.monitor, 0, 0, mode.width, mode.height, mode.refreshRate);
		}

		// Cached sizes are stale after the mode change.
		updateBufferSizes();

		// Reapply the swap interval from the current setting.
		int swapInterval = app.displaySettings.decorated ? 1 : 0;
		app.displaySettings.decorated = swapInterval != 0;
		GLFW.glfwSwapInterval(swapInterval);
	}

	/**
	 * Puts the window into windowed mode at width by height, or keeps it there, then reads the
	 * cached sizes again.
	 */
	public final void setWindowedMode(int width, int height) {
		app.input.flush();

		boolean isFullscreen = GLFW.glfwGetWindowMonitor(app.handle) != 0;
		// Already windowed: the window is resized in place and recentred only when the requested
		// size differs.
		if (!isFullscreen) {
			boolean centerWindow = false;
			int newX = 0;
			int newY = 0;

			// update window size if not the same as requested
			if (width != windowWidth || height != windowHeight) {
				// make sure window stays in the same monitor and within bounds of visible area
				centerWindow = true;
				// Casts the monitor back to TimedMessage, the type getCurrentMonitor builds, and
				// passes its timestamp as the GLFW monitor. The work area's origin lands in
				// posBufferX and posBufferY, and its size in the two work buffers.
				GLFW.glfwGetMonitorWorkarea(((TimedMessage) getCurrentMonitor()).timestamp, posBufferX, posBufferY, workWidthBuffer, workHeightBuffer);
				// auto-center on monitor
				newX = Math.max(0, posBufferX.get(0) + (workWidthBuffer.get(0) - width) / 2);
				newY = Math.max(0, posBufferY.get(0) + (workHeightBuffer.get(0) - height) / 2);
			}

			// set window position and size
			GLFW.glfwSetWindowSize(app.handle, width, height);
			if (centerWindow) {
				GLFW.glfwSetWindowPos(app.handle, newX, newY);
			}
		} else {
			// The window was fullscreen from the start, so nothing was saved; the current values
			// are captured as the fallback.
			if (windowedMode == null) {
				savedX = app.getWindowX();
				savedY = app.getWindowY();
				savedWidth = windowWidth;
				savedHeight = windowHeight;
				windowedMode = DisplaySettings.getVideoMode(getCurrentMonitor());
			}

			// Back to the saved windowed size: restore the saved position
			if (width == savedWidth && height == savedHeight) {
				// Monitor 0 returns the window to windowed mode at the saved position.
				GLFW.glfwSetWindowMonitor(app.handle, 0, savedX, savedY, width, height, windowedMode.refreshRate);
			} else {
				// Otherwise center the window on the monitor's work area
				GLFW.glfwGetMonitorWorkarea(((TimedMessage) getCurrentMonitor()).timestamp, posBufferX, posBufferY, workWidthBuffer, workHeightBuffer);
				// auto-center on monitor
				GLFW.glfwSetWindowMonitor(app.handle, 0, Math.max(0, posBufferX.get(0) + (workWidthBuffer.get(0) - width) / 2),
						Math.max(0, posBufferY.get(0) + (workHeightBuffer.get(0) - height) / 2), width, height, windowedMode.refreshRate);
			}
		}

		// Every branch above can change the sizes, so the cache is read again unconditionally.
		updateBufferSizes();
	}

	/**
	 * Work-area scratch buffers shared by every call; each call overwrites them.
	 */
	public IntBuffer workWidthBuffer = BufferUtils.createIntBuffer(1);
	/**
	 * Like every field initializer, these run before the constructor body even though they sit
	 * after the methods, so they are ready on the first setWindowedMode call.
	 */
	public IntBuffer workHeightBuffer = BufferUtils.createIntBuffer(1);

	public final WindowCursor createCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
		return new WindowCursor(this.app, pixmap, xHotspot, yHotspot);
	}

	/** Uploads the pixmap as a texture and returns a sprite frame of the given size from its corner. */
	public final Frame createSprite(Pixmap pixmap, int width, int height) {
		return new Frame(new com.badlogic.gdx.graphics.Texture(pixmap), width, height);
	}

	/**
	 * Rebuilt on every updateBufferSizes call from the current display settings.
	 */
	public BufferFormat bufferFormat;
	/**
	 * Seconds between the last two update calls.
	 */
	public float deltaTime;
	/**
	 * Counts update calls, starting from 0.
	 */
	public long frameId;

	/**
	 * Called once a frame: deltaTime becomes the seconds since the previous frame, 0 on the first.
	 */
	public final void update() {
		long time = System.nanoTime();
		// For example, 16,666,667 ns since the last call gives about 0.0166667 s; float division
		// keeps the fraction.
		deltaTime = timerStart == 0 ? 0 : (time - timerStart) / 1000000000.0f;
		timerStart = time;
		frameId++;
	}
}
