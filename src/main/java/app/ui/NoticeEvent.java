package app.ui;

/** A request that shows the server's text (EventType.NOTICE), opened as DialogEvent opens one. */
public final class NoticeEvent extends DialogEvent {
   /**
    * Passes the HUD, the type byte and the text unchanged to DialogEvent and adds nothing of its
    * own.
    */
   public NoticeEvent(GameHud hud, byte type, String text) {
      super(hud, type, text);
   }
}
