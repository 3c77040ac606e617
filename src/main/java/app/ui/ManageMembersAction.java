/*
 * Queues one DisbandGuildPacket on the session's outbox. Its flag is true when the guild's config
 * holds no count, which asks to start the countdown, and false to cancel a running one.
 */
package app.ui;

/**
 * The guild leader's status button: it starts the countdown that disbands the guild (button text
 * 2713), or cancels it while it runs (2716).
 */
public final class ManageMembersAction implements Runnable {
   public final GuildWindow window;

   public ManageMembersAction(GuildWindow window) {
      this.window = window;
   }

   @Override
   public final void run() {
      GameClient.gameHandle.outbox.enqueue(new DisbandGuildPacket(!this.window.guildData.config.hasCount()));
   }
}
