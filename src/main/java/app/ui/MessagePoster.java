package app.ui;

public final class MessagePoster implements Runnable {
   public final String message;

   public MessagePoster(String message) {
      this.message = message;
   }

   /**
    * Opens the message, a link, in the browser on whichever thread runs this.
    */
   @Override
   public final void run() {
      ClientContext.net.openInBrowser(this.message);
   }
}
