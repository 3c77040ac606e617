/*
 * Holds one IdleTimer under three names. A reset through idleTimer, output or sender acts on the
 * same object.
 */
package app.ui;

/**
 * What the session keeps of the player's own sending (its packetSender): the idle timer that each
 * outgoing action resets.
 */
public final class SessionActivity {
   public final IdleTimer idleTimer = new IdleTimer();
   /** The player's own sending, flushed before an answer goes: each answer counts as an action, as in sendAction. */
   public final IdleTimer output = this.idleTimer;
   /** The same timer, as the session's reset (ResetSessionTask) reaches it. */
   public final IdleTimer sender = this.idleTimer;
}
