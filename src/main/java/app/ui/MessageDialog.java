/*
 * Holds the ConfigState that owns a server message, and an optional callback.
 */
package app.ui;

/**
 * A message the server shows the player in the world's dialog queue; onFinish runs once the player
 * has read it.
 */
public final class MessageDialog {
   public final ConfigState owner;
   /**
    * Mutable and possibly null; it is set after construction.
    */
   public Runnable onFinish;

   public MessageDialog(ConfigState owner) {
      this.owner = owner;
   }
}
