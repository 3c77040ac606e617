/*
 * Decides on each run whether the task's job starts, setting running to match.
 */
package app.ui;

public final class UpdateTask extends BaseTask {
   public final Job job;

   public UpdateTask(Job job) {
      this.job = job;
   }

   @Override
   public final void run() {
      // When the job is not queued, has no result and login is not locked, the task stops.
      // Otherwise, under the lock on this, it leaves everything as it is if the job has already
      // started, has a result or login is locked. In the remaining case it marks the job started
      // and sets running.
      if (!this.job.queued && this.job.result == null && !GameClient.loginState.locked) {
         this.running = false;
      } else {
         synchronized (this) {
            if (this.job.started) {
               return;
            }

            if (this.job.result != null || GameClient.loginState.locked) {
               return;
            }

            this.job.started = true;
         }

         this.running = true;
      }
   }
}
