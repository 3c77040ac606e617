/*
 * Starts visible with no listener; a listener must be assigned before tasks can report to it.
 */
package app.ui;

/**
 * Something shown on screen that tasks act for: a task hides it, or tells its listener that the
 * task ran.
 */
public class Owner {
    public boolean visible = true;
    public Listener listener;

    public interface Listener {
        void onTask(Owner owner);
    }
}
