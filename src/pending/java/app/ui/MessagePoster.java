package app.ui;

public final class MessagePoster implements Runnable {
   public final String message;

   public MessagePoster(String message) {
      this.message = message;
   }

   /**
    * Loads the message into the item database on whichever thread runs this.
    */
   @Override
   public final void run() {
      ClientContext.itemDatabase.load(this.message);
   }
}
