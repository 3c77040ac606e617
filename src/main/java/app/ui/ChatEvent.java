/*
 * Joins two texts with a newline into one DialogEvent text; a null or empty second text leaves the
 * first on its own.
 */
package app.ui;

/**
 * A request with two texts (EventType.CHAT): the dialog shows the second below the first.
 */
public final class ChatEvent extends DialogEvent {
   public ChatEvent(GameHud hud, byte type, String text, String secondText) {
      super(hud, type, secondText == null || secondText.isEmpty() ? text : text + "\n" + secondText);
   }
}
