package app.ui;

/**
 * Shows a message to the player outside the game's own widgets.
 */
public abstract class DialogService {
   public abstract void showMessage(String title, String message, MessageType2 type, Runnable onClose, boolean blocking);

   public abstract void showConfirm(String title, String message, MessageType2 type, Runnable onYes, Runnable onNo, boolean blocking);
}
