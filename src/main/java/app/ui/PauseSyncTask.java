/*
 * Runnable that mirrors the owner's paused flag onto the game session and, while paused, zeroes
 * the player's move timers.
 */
package app.ui;

public final class PauseSyncTask implements Runnable {
   public final Main owner;

   public PauseSyncTask(Main processor) {
      this.owner = processor;
   }

   @Override
   public final void run() {
      GameSession session = this.owner.getGameState();
      boolean paused;
      // This task only ever sets pendingFlag; it does not clear it on unpause.
      if(paused = this.owner.paused) {
         session.pendingFlag = true;
      }

      session.active = paused;
      Entity context;
      if(paused && (context = session.world.player) != null) {
         MoveController checker = context.effects;
         checker.lastActionTime = 0L;
         checker.nextMoveTime = 0L;
      }

   }
}
