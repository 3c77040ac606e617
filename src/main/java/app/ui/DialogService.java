/*
 * Platforms implement the message and confirm hooks; show builds a yes or no question on
 * showConfirm, so both kinds need only those two.
 */
package app.ui;

import java.util.function.IntConsumer;

/**
 * Shows a message to the player outside the game's own widgets.
 */
public abstract class DialogService {
   public abstract void showMessage(String title, String message, DialogMessageType type, Runnable onClose, boolean blocking);

   public abstract void showConfirm(String title, String message, DialogMessageType type, Runnable onYes, Runnable onNo, boolean blocking);

   /**
    * Asks the player; onAnswer gets 1 for yes and 0 for no.
    */
   public void show(String message, DialogType type, IntConsumer onAnswer) {
      // Empty title, Question type, not blocking; whichever callback fires decides the number
      // passed on.
      this.showConfirm("", message, DialogMessageType.Question, () -> onAnswer.accept(1), () -> onAnswer.accept(0), false);
   }
}
