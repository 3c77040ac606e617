package app.ui;

/**
 * What the session keeps of the player's own sending (its packetSender): the idle timer that each
 * outgoing action resets.
 */
public final class SessionActivity {
   public final IdleTimer idleTimer = new IdleTimer();
}
