/*
 * running is volatile so that a value set on one thread is seen by the others.
 */
package app.ui;

/**
 * A task that can be run again and again; running tells whether its last run is still under way.
 */
public abstract class BaseTask implements Runnable {
    public volatile boolean running = false;
}
