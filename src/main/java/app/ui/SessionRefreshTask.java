package app.ui;

public final class SessionRefreshTask implements Runnable {
   public final HudScreen2 owner;

   public SessionRefreshTask(HudScreen2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Runnable wrapper, so toggleAboutWindow can be scheduled as a task.
      this.owner.toggleAboutWindow();
   }
}
