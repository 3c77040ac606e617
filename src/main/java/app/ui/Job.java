/*
 * The flags and the result are volatile, so a write made on one thread is seen on another.
 */
package app.ui;

/**
 * A piece of work that an UpdateTask claims once: queued while it waits, started once claimed, and
 * result once it finished.
 */
public final class Job {
    public volatile boolean queued;
    public volatile boolean started;
    public volatile Object result;
}
