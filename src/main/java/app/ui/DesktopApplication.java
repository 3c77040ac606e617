/*
 * Owns the process's single frame loop. The constructor publishes the network, audio and renderer
 * services, loads the libGDX natives, initialises GLFW, builds the window and then blocks in loop
 * until the window closes. Each pass polls events, runs tasks posted from any thread, updates the
 * window and sleeps to the frame cap.
 */
package app.ui;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.util.ArrayList;
import org.lwjgl.glfw.GLFW;

/**
 * The application: it opens the window for the game's Screen and runs the loop on the calling
 * thread until the window is closed or running is cleared, then frees the window and GLFW.
 */
public final class DesktopApplication {
   /**
    * Volatile, so clearing it from another thread ends the loop at its next check.
    */
   public volatile boolean running = true;
   /**
    * 2 prints both log and error, 1 prints only error, and 0 prints neither.
    */
   public int logLevel = 2;
   public DesktopWindow activeWindow;
   public final ArrayList<Runnable> runnables = new ArrayList<>();
   public final ArrayList<Runnable> executed = new ArrayList<>();

   public DesktopApplication(Screen listener, DisplaySettings config) {
      ClientContext.renderer = this;
      ClientContext.net = new HttpClient(config);
      // No audio output is opened: the silent audio service answers for sounds and music.
      ClientContext.audio = new NullAudioBackend();
      GdxNativesLoader.load();
      GlfwSupport.ensureInitialized();
      this.activeWindow = new DesktopWindow(this, listener, config);
      // The finally block frees the window and GLFW even when the loop throws.
      try {
         this.loop(config);
      } finally {
         this.activeWindow.dispose();
         GLFW.glfwTerminate();
         GlfwSupport.errorCallback.free();
      }
   }

   public void loop(DisplaySettings config) {
      long frameStart = System.nanoTime();
      while (this.running && !this.activeWindow.shouldClose()) {
         GLFW.glfwPollEvents();
         synchronized (this.runnables) {
            // Tasks are moved out under the lock and run outside it, so posting never waits on a
            // running task. A task posted while the list runs waits for the next pass.
            this.executed.addAll(this.runnables);
            this.runnables.clear();
         }
         for (Runnable runnable : this.executed) {
            runnable.run();
         }
         this.executed.clear();
         this.activeWindow.update();
         // windowMode caps the frames per second while focused and targetFps while not; 0 is no cap.
         int fps = this.activeWindow.focused ? config.windowMode : config.targetFps;
         if (fps > 0) {
            // At 60 fps the budget is 16,666,666 ns. A frame that took 10 ms sleeps the remaining
            // 6,666,666 ns, passed as 6 ms and 666,666 ns.
            long sleep = frameStart + 1000000000L / fps - System.nanoTime();
            if (sleep > 0) {
               try {
                  Thread.sleep(sleep / 1000000L, (int)(sleep % 1000000L));
               } catch (InterruptedException e) {
                  // Sets the interrupt flag again for later code instead of swallowing the
                  // interrupt.
                  Thread.currentThread().interrupt();
               }
            }
         }
         // Taken after the sleep, so the next frame's budget starts when its work starts.
         frameStart = System.nanoTime();
      }
   }

   /** What wants to hear of the application's pause and end, such as the timer thread. */
   public final ActorList listeners = new ActorList();

   public void addListener(Lifecycle listener) {
      synchronized (this.listeners) {
         this.listeners.add(listener);
      }
   }

   /**
    * Runs the task on the loop's thread before the next frame.
    */
   public void post(Runnable runnable) {
      synchronized (this.runnables) {
         this.runnables.add(runnable);
      }
   }

   /** Drops a posted task that has not run yet. */
   public void remove(Runnable runnable) {
      synchronized (this.runnables) {
         this.runnables.remove(runnable);
      }
   }

   public void log(String tag, String message) {
      if (this.logLevel >= 2) {
         System.out.println("[" + tag + "] " + message);
      }
   }

   public void error(String tag, String message) {
      if (this.logLevel >= 1) {
         System.err.println("[" + tag + "] " + message);
      }
   }
}
