/*
 * On run, queues a LeaveGuildPacket on the game handle's outbox and then hides the guild join
 * panel through the HUD.
 */
package app.ui;

/**
 * A member's status button (text 2709): sends the request to leave the guild and closes the guild
 * window.
 */
public final class JoinGuildAction implements Runnable {
   public final GuildWindow window;
   public final GameHud hud;

   public JoinGuildAction(GuildWindow window, GameHud hud) {
      this.window = window;
      this.hud = hud;
   }

   @Override
   public final void run() {
      GameClient.gameHandle.outbox.enqueue(new LeaveGuildPacket());
      // The packet is only queued here; the panel closes without waiting for the server.
      this.hud.toggleGuildJoinPanel(false);
   }
}
