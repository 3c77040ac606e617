package app.ui;

public final class SessionRefreshTask implements Runnable {
   public final GameHud owner;

   public SessionRefreshTask(GameHud owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Runnable wrapper, so toggleAboutWindow can be scheduled as a task.
      this.owner.toggleAboutWindow();
   }
}
