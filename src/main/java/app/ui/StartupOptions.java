/*
 * Keeps the launch arguments in one shared list that starts empty. The final field fixes the list
 * object, not its contents.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The arguments the program was started with, as the launcher passed them.
 */
public final class StartupOptions {
    public static final ArrayList<String> arguments = new ArrayList<>();
}
