/*
 * When run, sends a ToggleMessage2 carrying true and the current guild config id through the game
 * session's outbox.
 */
package app.ui;

public final class ReconnectTask implements Runnable {
   @Override
   public final void run() {
      GameSession session;
      (session = GameClient.gameHandle)
         .outbox
         .send(new ToggleMessage2(true, session.guildState.config.id));
   }
}
