/*
 * Its stopped flag is volatile, so a stop set by one thread is seen by others.
 */
package app.ui;

/**
 * The client's recording of a battle. A session that leaves the battle sets stopped and drops it.
 */
public final class Recorder {
   public volatile boolean stopped;
}
