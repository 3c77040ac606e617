/*
 * Adapts a NetworkTask to Runnable, forwarding run to the wrapped job unchanged.
 */
package app.ui;

public final class JobRunner implements Runnable {
   public final NetworkTask job;

   public JobRunner(NetworkTask job) {
      this.job = job;
   }

   @Override
   public final void run() {
      this.job.run();
   }
}
