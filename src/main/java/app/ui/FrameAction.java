/*
 * On run, enqueues the text of the task screen's leftSpacer on the game handle's outbox. It then
 * hides the frame, clears the pane's content and removes the frame, in that order.
 */
package app.ui;

/**
 * The save button of the guild's message-of-the-day frame: sends the typed message (as the guild's
 * one string message beside the others, TextPacket3), then closes the frame as its close button
 * does.
 */
public final class FrameAction implements Runnable {
   public final SettingsFrameTask task;
   public final WindowWidget frame;
   public final ScrollPane pane;

   public FrameAction(SettingsFrameTask task, WindowWidget frame, ScrollPane pane) {
      this.task = task;
      this.frame = frame;
      this.pane = pane;
   }

   @Override
   public final void run() {
      // The text is read at click time, so every edit made before the click is sent.
      GameClient.gameHandle.outbox.enqueue(new TextPacket3(this.task.screen.leftSpacer.text.toString()));
      this.frame.hide();
      this.pane.setContent(null);
      this.frame.remove();
   }
}
