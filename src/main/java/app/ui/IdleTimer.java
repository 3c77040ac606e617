/*
 * Keeps the time of the last activity in milliseconds; flush and send both just reset it, and send
 * ignores its message.
 */
package app.ui;

/**
 * How long the player has been idle: reset with each action the session sends.
 */
public final class IdleTimer {
   /**
    * Counting starts when the timer is made.
    */
   public long since = System.currentTimeMillis();

   public final void reset() {
      this.since = System.currentTimeMillis();
   }

   /** The session sends now: the idle time starts again. */
   public final void flush() {
      this.reset();
   }

   /** A message goes out (or, with null, the session's own request): the idle time starts again. */
   public final void send(Message message) {
      this.reset();
   }
}
