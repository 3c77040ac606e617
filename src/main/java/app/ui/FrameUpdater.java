/*
 * A one-shot callback that refreshes the owner's view and invalidates its layer. It then removes
 * itself from the fader's onComplete array, so it runs once per registration.
 */
package app.ui;

public final class FrameUpdater implements Runnable {
   public final Dialogs owner;

   public FrameUpdater(Dialogs owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Dialogs dialogs = this.owner;
      dialogs.refreshView(dialogs.view);
      RenderQueue.invalidate(this.owner.view.layer);
      ColorFader fader = this.owner.view.fader;
      fader.onComplete = ArrayUtil.remove(this, fader.onComplete);
   }
}
