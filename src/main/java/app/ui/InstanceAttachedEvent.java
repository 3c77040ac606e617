/*
 * When run, points the session's pendingInstance back at the session through its server field;
 * pendingInstance must already be set at that point.
 */
package app.ui;

/**
 * Hands the session's announcement connection back to the session, which it reports to.
 */
public final class InstanceAttachedEvent implements Runnable {
   public final GameSession session;

   public InstanceAttachedEvent(GameSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      this.session.pendingInstance.server = this.session;
   }
}
