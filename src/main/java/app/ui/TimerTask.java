/*
 * Base for work that a TimerScheduler runs later. The scheduler sets deadline, startTime and
 * priority when it schedules the task, runDueTasks reads them and posts the task to app, and
 * cancel undoes the scheduling. worker links the task to its scheduler and is null while the task
 * is not scheduled.
 */
package app.ui;

public abstract class TimerTask implements Runnable {
   public final DesktopApplication app = ClientContext.renderer;
   public long deadline;
   public int priority;
   public long startTime;
   /**
    * Volatile because cancel reads it before taking any lock.
    */
   public volatile TimerScheduler worker;

   public TimerTask() {
      // The renderer is captured once, at construction, and construction fails at once if it is
      // absent.
      if (this.app == null) {
         throw new IllegalStateException("Gdx.app not available.");
      }
   }

   public final void cancel() {
      TimerScheduler scheduler;
      // Read once into a local, so the test and the use see the same scheduler even if another
      // thread clears the field in between.
      if ((scheduler = this.worker) != null) {
         // Locks the scheduler before the task, because both the task's fields and the scheduler's
         // list change together.
         synchronized(scheduler) {
            synchronized(this) {
               // A deadline of 0 marks the task as not pending; scheduleRefresh reads it under the
               // task lock.
               this.deadline = 0L;
               this.worker = null;
               scheduler.tasks.removeValue(this, true);
            }
         }
      } else {
         // With no scheduler there is no list to leave, but deadline and worker are still reset
         // under the task lock.
         synchronized(this) {
            this.deadline = 0L;
            this.worker = null;
         }
      }
   }
}
