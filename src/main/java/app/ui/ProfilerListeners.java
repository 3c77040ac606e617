package app.ui;

/**
 * The GL error listeners that a ViewHolder can report to.
 */
public final class ProfilerListeners {
   /** Logs each GL error through the application, with the GL method that raised it. */
   public static final GLProfilerListener DEFAULT = new GLProfilerListener();
}
