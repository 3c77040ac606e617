/*
 * Defines an abstract runnable that handles a reply code with its message, and network events.
 */
package app.ui;

public abstract class ResponseTask implements Runnable {
   public abstract boolean handleReply(int code, String message);

   public abstract void handleEvent(NetworkTask event);
}
