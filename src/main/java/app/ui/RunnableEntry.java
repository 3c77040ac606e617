/*
 * Queue entry that ignores the controller it receives and runs its stored task.
 */
package app.ui;

/**
 * Runs a task when its turn in the action queue comes.
 */
public final class RunnableEntry extends ControllerAction {
   public final Runnable task;

   public RunnableEntry(Runnable task) {
      this.task = task;
   }

   @Override
   public final void accept(MoveController controller) {
      // Any exception from the task propagates to whoever calls accept.
      this.task.run();
   }
}
