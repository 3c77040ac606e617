/*
 * Holds one Tracker and, when run, restores both of its parts: the matrix through Matrix3.idt and
 * the tracked set through clear.
 */
package app.ui;

/**
 * Runs on the render loop after the session detached every player: the client's tracker starts
 * over from the identity and forgets the NPCs it tracked.
 */
public final class TrackerTask implements Runnable {
   public final Tracker tracker;

   public TrackerTask(Tracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public final void run() {
      this.tracker.idt();
      this.tracker.tracked.clear();
   }
}
