/*
 * Holds one global switch: a mutable static boolean that starts false.
 */
package app.ui;

/**
 * Flags that change how the client starts and stops. skipIntro, while set, lets the exit menu
 * item stop the client at once instead of asking first.
 */
public final class StartupFlags {
    public static boolean skipIntro;
}
