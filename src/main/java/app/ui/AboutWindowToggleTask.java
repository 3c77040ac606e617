/*
 * Runnable that calls toggleAboutWindow on the GameHud given at construction, so the toggle can be
 * scheduled like any task.
 */
package app.ui;

public final class AboutWindowToggleTask implements Runnable {
   public final GameHud owner;

   public AboutWindowToggleTask(GameHud owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Runnable wrapper, so toggleAboutWindow can be scheduled as a task.
      this.owner.toggleAboutWindow();
   }
}
