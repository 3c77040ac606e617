package app.ui;

public final class ChatToggleTask implements Runnable {
   public final HudScreen2 owner;

   public ChatToggleTask(HudScreen2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      HudScreen2 screen;
      boolean wasVisible;
      (screen = this.owner).chatPane.setVisible(!(wasVisible = screen.chatPane.visible));
      screen.chatFrame.setVisible(wasVisible);
      screen.bringChildToFront(screen.chatPane);
   }
}
