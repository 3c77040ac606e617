/*
 * Writes the maximized flag captured at construction into ClientSettings when run. The owner
 * screen must have a sound system for the write to happen.
 */
package app.ui;

public final class SetMaximizedTask implements Runnable {
   public final boolean maximized;
   public final MaximizeListener owner;

   public SetMaximizedTask(MaximizeListener owner, boolean maximized) {
      this.owner = owner;
      this.maximized = maximized;
   }

   @Override
   public final void run() {
      SoundSystem screen;
      // The setting is written only when the owner's screen has a sound system. Otherwise the
      // toggle is dropped.
      if ((screen = this.owner.screen.soundSystem) != null) {
         boolean enabled = this.maximized;
         screen.getClass();
         ClientSettings.maximized = enabled;
      }
   }
}
