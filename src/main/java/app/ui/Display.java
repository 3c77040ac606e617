/*
 * A shared static flag that starts true; volatile makes a change made on the window's thread
 * visible at once to the threads that read it.
 */
package app.ui;

/**
 * Whether the game window is shown (DesktopWindow clears it while the window is minimised); NPCs
 * only step while it is.
 */
public final class Display {
    public static volatile boolean visible = true;
}
