/*
 * When run, deactivates the host window once its pending collection is empty; otherwise it does
 * nothing.
 */
package app.ui;

public final class QueueEmptyChecker implements Runnable {
   public final EpisodeWindow host;

   public QueueEmptyChecker(EpisodeWindow host) {
      this.host = host;
   }

   @Override
   public final void run() {
      if (this.host.pending.count() == 0) {
         this.host.setActive(false);
      }

   }
}
