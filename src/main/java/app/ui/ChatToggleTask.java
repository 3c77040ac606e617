/*
 * Toggles the HUD's chat pane, gives the chat frame the pane's old visibility so one replaces the
 * other, and raises the pane to the front.
 */
package app.ui;

public final class ChatToggleTask implements Runnable {
   public final GameHud owner;

   public ChatToggleTask(GameHud owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GameHud screen;
      boolean wasVisible;
      (screen = this.owner).chatPane.setVisible(!(wasVisible = screen.chatPane.visible));
      screen.chatFrame.setVisible(wasVisible);
      screen.bringChildToFront(screen.chatPane);
   }
}
