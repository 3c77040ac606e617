/*
 * The selected component is read when run executes, not when the task is built, so focus goes to
 * the latest selection.
 */
package app.ui;

/**
 * Gives the keyboard focus to the component a CharacterSelectPanel has selected, once the
 * renderer runs it.
 */
public final class RefreshSelectionTask implements Runnable {
   public final CharacterSelectPanel panel;

   public RefreshSelectionTask(CharacterSelectPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
      EventBus.focus(this.panel.getSelectedComponent());
   }
}
