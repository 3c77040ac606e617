/*
 * Builds a command line from this JVM's java.home and class path, then Main and the given
 * arguments, and starts it as a child process that shares this one's standard streams.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts the program again in a new process, on the same Java and class path, with the given
 * arguments.
 */
public final class ProcessLauncher {
    /** Starts the new process, then ends this one when exit is set. */
    public void launch(boolean exit, String[] args) {
        ArrayList<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(Main.class.getName());
        for (String arg : args) {
            command.add(arg);
        }
        try {
            // If the process fails to start, the error is logged and the method returns before any
            // exit, so this process keeps running.
            new ProcessBuilder(command).inheritIO().start();
        } catch (Exception e) {
            PlatformHandle.LOG.error("Could not start the client again", e);
            return;
        }
        if (exit) {
            System.exit(0);
        }
    }
}
