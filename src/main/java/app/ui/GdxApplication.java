/*
 * Adapts the DesktopApplication to libGDX's Application interface. Subsystem getters return the
 * current Gdx statics. Log, error and debug calls go to the application's own log and error
 * methods, gated by its shared logLevel. Posted runnables go to its post method, and exit clears
 * its running flag. Lifecycle listeners are accepted and dropped.
 */
package app.ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;

/**
 * The running application as libGDX's Gdx.app, which libGDX's own classes such as SpriteBatch and
 * Texture ask; it logs through the DesktopApplication and runs posted tasks on its loop.
 */
public final class GdxApplication implements Application {
   public final DesktopApplication application;
   public ApplicationLogger logger;

   public GdxApplication(DesktopApplication application) {
      this.application = application;
   }

   @Override public ApplicationListener getApplicationListener() { return null; }
   @Override public Graphics getGraphics() { return Gdx.graphics; }
   @Override public Audio getAudio() { return Gdx.audio; }
   @Override public Input getInput() { return Gdx.input; }
   @Override public Files getFiles() { return Gdx.files; }
   @Override public Net getNet() { return Gdx.net; }

   @Override public void log(String tag, String message) { this.application.log(tag, message); }
   /**
    * Exceptions are folded into the message as ": " plus their toString, so no stack trace reaches
    * the log; "load" with an IOException becomes "load: java.io.IOException: ...".
    */
   @Override public void log(String tag, String message, Throwable exception) { this.application.log(tag, message + ": " + exception); }
   @Override public void error(String tag, String message) { this.application.error(tag, message); }
   @Override public void error(String tag, String message, Throwable exception) { this.application.error(tag, message + ": " + exception); }
   /**
    * Debug lines are logged only when logLevel is at least LOG_DEBUG. The level lives on the
    * DesktopApplication, so setLogLevel here changes it for everything sharing that application.
    */
   @Override public void debug(String tag, String message) { if (this.application.logLevel >= LOG_DEBUG) this.application.log(tag, message); }
   @Override public void debug(String tag, String message, Throwable exception) { this.debug(tag, message + ": " + exception); }
   @Override public void setLogLevel(int logLevel) { this.application.logLevel = logLevel; }
   @Override public int getLogLevel() { return this.application.logLevel; }
   @Override public void setApplicationLogger(ApplicationLogger logger) { this.logger = logger; }
   @Override public ApplicationLogger getApplicationLogger() { return this.logger; }

   @Override public ApplicationType getType() { return ApplicationType.Desktop; }
   @Override public int getVersion() { return 0; }
   /**
    * Used heap is the memory the JVM has reserved minus what is still free: 512 MB total with 200
    * MB free gives 312 MB.
    */
   @Override public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
   @Override public long getNativeHeap() { return this.getJavaHeap(); }
   @Override public Preferences getPreferences(String name) { return null; }
   @Override public Clipboard getClipboard() { return null; }
   @Override public void postRunnable(Runnable runnable) { this.application.post(runnable); }
   /**
    * Only clears the running flag and returns at once; nothing is torn down here.
    */
   @Override public void exit() { this.application.running = false; }
   @Override public void addLifecycleListener(LifecycleListener listener) { }
   @Override public void removeLifecycleListener(LifecycleListener listener) { }
}
