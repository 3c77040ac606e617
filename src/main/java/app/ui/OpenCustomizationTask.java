/*
 * A runnable that adds a new CustomizeWidget in CUSTOMIZATION mode to the Dialogs it was given,
 * with zero for the byte and int arguments.
 */
package app.ui;

public final class OpenCustomizationTask implements Runnable {
   public final Dialogs screen;

   public OpenCustomizationTask(Dialogs dialogs) {
      this.screen = dialogs;
   }

   @Override
   public final void run() {
      this.screen.add(new CustomizeWidget(CharacterEditMode.CUSTOMIZATION, (byte)0, this.screen, 0));
   }
}
