/*
 * When run, sets the static GameClient.gameHandle to the captured context, replacing what it held,
 * on whichever thread runs it.
 */
package app.ui;

/**
 * Makes the game session the client's game handle again; the session posts it when it registers
 * its handlers with a live game connection.
 */
public final class GameAttachedEvent implements Runnable {
   public final GameContext game;

   public GameAttachedEvent(GameContext game) {
      this.game = game;
   }

   @Override
   public final void run() {
      GameClient.gameHandle = this.game;
   }
}
